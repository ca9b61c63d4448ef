/*
 * Shows search results inside a fragment, either as a mixed "all" view or as a paged list of one
 * result type. Work runs on an io thread through RxJava, and results come back to the main thread
 * for display. The build helpers turn SearchData items into ViewPost rows for PostListAdapter. In
 * the mixed view, shared counters and label flags limit each section to three rows with a single
 * header, and searchAll resets them before each run. Arguments written by newInstance are read in
 * onActivityCreated, which builds the list and starts the first search.
 */
package com.cyvovel.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.cyvovel.application.App
import com.cyvovel.model.entity.ChatSearchData
import com.cyvovel.model.entity.ChatThreadSearchData
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.model.entity.search.SearchData
import com.cyvovel.model.entity.search.SmartSearchItem
import com.cyvovel.model.type.SearchType
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_smart_search.*
import unnamed.AnimateChangesItemAnimator
import unnamed.DisposableFragment
import unnamed.EmojiParser
import unnamed.FeedItemBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupActions
import io.reactivex.schedulers.Schedulers
import unnamed.NavigationSource
import unnamed.OffsetItemDecoration
import unnamed.PostMapper
import unnamed.SpacingItemDecoration
import unnamed.TimeFormatUtils
import unnamed.ViewStyler
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Subscriptions go into the inherited disposables collection. onActivityCreated must run before
 * any search, because it sets group, the adapter and the parsed arguments that every builder and
 * search reads.
 */
class SmartSearchFragment : DisposableFragment() {

    /**
     * Set in onActivityCreated from the arguments, or ContactsGroup.getInstance() when none was
     * passed. Its isContacts flag picks section label strings, and buildProfileView attaches it to
     * each member row.
     */
    lateinit var group: Group

    @Inject
    lateinit var emojiParser: EmojiParser

    lateinit var activity: BaseActivity
    /**
     * Assigned by casting the host activity, so a host that does not implement Callback fails with
     * ClassCastException in onActivityCreated.
     */
    internal lateinit var callback: SmartSearchFragment.Callback

    /**
     * Search text from the PARAM_QUERY argument. The builders force-unwrap it, so a null query
     * throws once results arrive.
     */
    internal var query: String? = null
    /**
     * Holds searchType.toString(). loadMoreResults passes it to searchByType, matching the label
     * performSearch uses for the first page.
     */
    internal var searchTypeLabel: String? = null

    /**
     * Parsed from an ordinal. ALL selects the capped mixed view from searchAll, and any other
     * value selects paged searchByType.
     */
    private var searchType = SearchType.ALL
    /**
     * Chooses the section order in buildTabbedResults.
     */
    private var tabName = MainActivity.Section.HOME

    /**
     * Computed once when the fragment is constructed and used by every highlightMatches call
     * below.
     */
    private val highlightColor = ViewStyler.highlightColorFor(TeamColorHelper.getTeamColor())
    internal val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Registered for the "groupJoined" and "groupJoinFailed" local broadcasts in onActivityCreated
     * and unregistered in onDestroyView.
     */
    private val receiver = GroupJoinReceiver(this)

    /**
     * Its scrollY is the offset for the next typed page, and performSearch calls reset() on it
     * before the first typed request.
     */
    internal val scrollListener = RecyclerScrollListener(this)

    // users, pages, groups, chats, posts
    private var userCount: Int = 0
    /**
     * Per-section row counts for the mixed view. Each build helper stops adding rows once its
     * count reaches 3, and only searchAll resets them.
     */
    private var pageCount: Int = 0
    private var groupCount: Int = 0
    private var chatCount: Int = 0
    private var postCount: Int = 0
    // labels
    private var userLabelShown: Boolean = false
    /**
     * Set once a section's header row has been added, so each section gets exactly one header
     * until resetLabelFlags runs.
     */
    private var pageLabelShown: Boolean = false
    private var groupLabelShown: Boolean = false
    private var chatLabelShown: Boolean = false
    private var postLabelShown: Boolean = false

    /**
     * Both are nullable, so calls through ?. do nothing until they are assigned.
     */
    internal var adapter: PostListAdapter? = null
    internal var loader: ListProgressView? = null

    /**
     * Hides the "nothing found" text and swaps in an empty list, then notifies the adapter so the
     * list redraws with no rows.
     */
    fun clearResults() {
        tvNothingWasFound.visibility = View.GONE
        adapter?.replaceViewPosts(ArrayList())
        adapter?.notifyDataSetChanged()
    }

    /**
     * offset is the result offset to fetch from. performSearch passes 0, and paging passes the
     * scroll listener's current offset.
     */
    fun searchByType(tag: String?, searchTypeLabel: String?, offset: Int) {
        // The callable runs on Schedulers.io() and both consumers run on the main thread. The same
        // offset goes to both consumers, so they know which page the outcome belongs to. Maybe
        // allows the callable to complete without producing a list.
        disposables.add(Maybe.fromCallable<List<ViewPost>>(SearchCallable(this, tag, searchTypeLabel, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultsConsumer(this, offset), SearchErrorConsumer(this, offset)))
    }

    // Results of a single search type, in the order the server returned them
    internal fun buildTypedResults(results: SearchData, query: String?): List<ViewPost> {
        // Items are walked in server order, and every non-null field of an item adds rows. An item
        // that holds both a user and a group yields two rows.
        val items = results.results

        val builder = FeedItemBuilder(emojiParser)
        builder.setMode(FeedItemBuilder.ViewMode.SEARCH)
        // Throws NullPointerException when query is null. The builder uses this text for
        // highlighting in post items.
        builder.setHighlightText(query!!)

        // SEARCH is already set above. CHATS switches the builder to CHAT mode, and every other
        // type keeps SEARCH.
        if (searchType == SearchType.POSTS) {
            builder.setMode(FeedItemBuilder.ViewMode.SEARCH)
        } else if (searchType == SearchType.CHATS) {
            builder.setMode(FeedItemBuilder.ViewMode.CHAT)
        }

        val viewPosts = mutableListOf<ViewPost>()

        for (item in items) {
            if (item.user != null) {
                viewPosts.add(buildProfileView(item.user, query))
            }
            if (item.group != null) {
                viewPosts.add(buildGroupView(item.group, query))
            }
            if (item.page != null) {
                viewPosts.add(buildPageView(item.page, query))
            }
            if (item.chatMessage != null) {
                viewPosts.add(buildChatMessageView(item.chatMessage, query))
            }
            if (item.chatThread != null) {
                viewPosts.add(buildChatThreadView(item.chatThread, query))
            }
            if (item.post != null) {
                // A post item only carries an id. The full post comes from postResults by matching
                // postItemId, and only the first match is built. With no match, nothing is added
                // for that post.
                for ((post, _, added) in results.postResults) {
                    if (TextUtils.equals(post.postItemId, item.post.postItemId)) {
                        viewPosts.addAll(builder.buildPostItems(PostMapper.toPost(post)))
                        break
                    }
                }
            }
            val comment = item.comment
            if (comment != null) {
                // Comment matches show their parent post. Only posts not yet marked isAdded
                // qualify, and the match is then marked. For example, two comments on post P show
                // P once; the second comment finds P already added and adds nothing.
                for (postWithData in results.postResults) {
                    if (!postWithData.isAdded && TextUtils.equals(comment.postItemId, postWithData.post.postItemId)) {
                        viewPosts.addAll(builder.buildPostItems(PostMapper.toPost(postWithData.post)))
                        postWithData.isAdded = true
                        break
                    }
                }
            }
        }

        return viewPosts
    }

    /**
     * One FeedItemBuilder is shared by all sections. buildChatItems switches it to CHAT and
     * buildPostItems switches it back to SEARCH, so each section sets the mode it needs whatever
     * the call order. Rows per section are limited by the shared counters, which searchAll resets.
     */
    internal fun buildTabbedResults(results: SearchData, query: String?): List<ViewPost> {
        val items = results.results

        val builder = FeedItemBuilder(emojiParser)
        builder.setMode(FeedItemBuilder.ViewMode.SEARCH)
        builder.setHighlightText(query!!)

        val viewPosts = mutableListOf<ViewPost>()

        // Only the section order changes with the tab. For example, COMMUNITIES gives groups,
        // pages, users, chats, then posts, and any tab other than CHAT_THREADS or COMMUNITIES puts
        // users first and chats last.
        when (tabName) {
            MainActivity.Section.CHAT_THREADS -> {
                viewPosts.addAll(buildChatItems(items, builder, query))
                viewPosts.addAll(buildUserItems(items, query))
                viewPosts.addAll(buildGroupItems(items, query))
                viewPosts.addAll(buildPageItems(items, query))
                viewPosts.addAll(buildPostItems(results, builder))
            }
            MainActivity.Section.COMMUNITIES -> {
                viewPosts.addAll(buildGroupItems(items, query))
                viewPosts.addAll(buildPageItems(items, query))
                viewPosts.addAll(buildUserItems(items, query))
                viewPosts.addAll(buildChatItems(items, builder, query))
                viewPosts.addAll(buildPostItems(results, builder))
            }
            else -> {
                viewPosts.addAll(buildUserItems(items, query))
                viewPosts.addAll(buildGroupItems(items, query))
                viewPosts.addAll(buildPageItems(items, query))
                viewPosts.addAll(buildPostItems(results, builder))
                viewPosts.addAll(buildChatItems(items, builder, query))
            }
        }

        return viewPosts
    }

    /**
     * With five user items, the result is one header plus three member rows, and userCount ends at
     * 3. A second call before resetCounts adds nothing, because the count persists.
     */
    private fun buildUserItems(items: List<SmartSearchItem>, query: String): List<ViewPost> {
        val viewPosts = mutableListOf<ViewPost>()

        for (item in items) {
            if (item.user != null && userCount < 3) {
                if (!userLabelShown) {
                    viewPosts.add(
                            ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                                    .withSearchType(SearchType.USERS)
                                    .withCharSequence(2, App.context.getString(if (group.isContacts) R.string.common_members else R.string.group_search_label_group_members))

                    )
                    userLabelShown = true
                }

                val profile = item.user
                viewPosts.add(buildProfileView(profile, query))

                userCount++
            }
        }

        return viewPosts
    }

    private fun buildPageItems(items: List<SmartSearchItem>, query: String): List<ViewPost> {
        val viewPosts = mutableListOf<ViewPost>()

        for (item in items) {
            // Same cap-and-header pattern as buildUserItems. The header text does not depend on
            // the group.
            if (item.page != null && pageCount < 3) {
                if (!pageLabelShown) {
                    viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                            .withSearchType(SearchType.PAGES)
                            .withCharSequence(2, App.context.getString(R.string.pages_label_pages)))
                    pageLabelShown = true
                }

                val page = item.page
                viewPosts.add(buildPageView(page, query))

                pageCount++
            }
        }

        return viewPosts
    }

    /**
     * Joins the non-empty profile fields with " - " in a fixed order. A description "A" and
     * current city "B" give "A - B", and a profile with no such fields gives an empty string.
     */
    private fun buildProfileSubtitle(profile: Profile): SpannableString {
        val subtitle = mutableListOf<String?>()
        if (!TextUtils.isEmpty(profile.description)) {
            subtitle.add(profile.description)
        }
        if (!TextUtils.isEmpty(profile.currentCity)) {
            subtitle.add(profile.currentCity)
        }
        if (!TextUtils.isEmpty(profile.job)) {
            subtitle.add(profile.job)
        }
        if (!TextUtils.isEmpty(profile.highSchool)) {
            subtitle.add(profile.highSchool)
        }
        if (!TextUtils.isEmpty(profile.highSchool)) {
            subtitle.add(profile.highSchool)
        }
        return SpannableString(TextUtils.join(" - ", subtitle))
    }

    private fun buildGroupItems(items: List<SmartSearchItem>, query: String): List<ViewPost> {
        val viewPosts = mutableListOf<ViewPost>()

        for (item in items) {
            // Same cap-and-header pattern. Each group row is built by buildGroupView.
            if (item.group != null && groupCount < 3) {
                if (!groupLabelShown) {
                    viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                            .withSearchType(SearchType.GROUPS)
                            .withCharSequence(2, App.context.getString(R.string.common_groups)))
                    groupLabelShown = true
                }

                val groupData = item.group
                viewPosts.add(buildGroupView(groupData, query))

                groupCount++
            }
        }

        return viewPosts
    }

    /**
     * Chat messages and chat threads share one header and one counter. The cap is checked once per
     * item, before both fields are examined.
     */
    private fun buildChatItems(items: List<SmartSearchItem>, builder: FeedItemBuilder, query: String): List<ViewPost> {
        val viewPosts = mutableListOf<ViewPost>()

        builder.setMode(FeedItemBuilder.ViewMode.CHAT)

        for (item in items) {
            if (chatCount < 3) {
                if (item.chatMessage != null) {
                    if (!chatLabelShown) {
                        viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                                .withSearchType(SearchType.CHATS)
                                .withCharSequence(2, App.context.getString(if (group.isContacts) R.string.common_chats else R.string.group_search_label_group_chats)))
                        chatLabelShown = true
                    }
                    viewPosts.add(buildChatMessageView(item.chatMessage, query))
                    chatCount++
                }
                if (item.chatThread != null) {
                    if (!chatLabelShown) {
                        viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                                .withSearchType(SearchType.CHATS)
                                .withCharSequence(2, App.context.getString(if (group.isContacts) R.string.common_chats else R.string.group_search_label_group_chats)))
                        chatLabelShown = true
                    }
                    viewPosts.add(buildChatThreadView(item.chatThread, query))
                    chatCount++
                }
            }
        }

        return viewPosts
    }

    /**
     * Comment matches and direct post matches both count toward postCount and share one header.
     */
    private fun buildPostItems(searchData: SearchData, builder: FeedItemBuilder): List<ViewPost> {
        val items = searchData.results
        var viewPosts = mutableListOf<ViewPost>()

        builder.setMode(FeedItemBuilder.ViewMode.SEARCH)

        for (item in items) {
            if (postCount < 3) {
                item.comment?.let { comment ->
                    for (postWithData in searchData.postResults) {
                        // Skips posts already marked isAdded and marks the one it adds. Several
                        // comments on one post therefore produce that post only once, and each
                        // addition counts once toward the cap of three.
                        if (!postWithData.isAdded && TextUtils.equals(comment.postItemId, postWithData.post.postItemId)) {
                            if (!postLabelShown) {
                                viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                                        .withSearchType(SearchType.POSTS)
                                        .withCharSequence(2, App.context.getString(if (group.isContacts) R.string.common_posts else R.string.group_search_label_group_posts)))
                                postLabelShown = true
                            }
                            viewPosts.addAll(builder.buildPostItems(PostMapper.toPost(postWithData.post)))
                            postCount++
                            postWithData.isAdded = true
                            break
                        }
                    }
                }
                item.post?.let { post ->
                    for ((post1, _, added) in searchData.postResults) {
                        if (TextUtils.equals(post1.postItemId, post.postItemId)) {
                            if (!postLabelShown) {
                                viewPosts.add(ViewPost(ViewPost.ViewType.SEARCH_LABEL)
                                        .withSearchType(SearchType.POSTS)
                                        .withCharSequence(2, App.context.getString(if (group.isContacts) R.string.common_posts else R.string.group_search_label_group_posts)))
                                postLabelShown = true
                            }
                            val net = PostMapper.toPost(post1)

                            viewPosts.addAll(builder.buildPostItems(net))

                            postCount++
                            break
                        }
                    }
                }
            }
        }

        return viewPosts
    }

    /* View Building */
    private fun buildProfileView(profile: Profile, query: String): ViewPost {
        // The member row carries the profile and the current group. Name and subtitle go into
        // char-sequence slots 2 and 3.
        val viewPost = ViewPost(ViewPost.ViewType.SEARCH_MEMBER)
                .withProfile(profile)
                .withGroup(group)

        val profileName = SpannableString(profile.name)
        TextHelper.highlightMatches(profileName, query, highlightColor)
        viewPost.withCharSequence(2, profileName)

        val profileDescription = buildProfileSubtitle(profile)
        // Highlighting runs only on a non-empty subtitle, but slot 3 is always set, even to an
        // empty string.
        if (!TextUtils.isEmpty(profileDescription)) {
            TextHelper.highlightMatches(profileDescription, query, highlightColor)
        }
        viewPost.withCharSequence(3, profileDescription)

        return viewPost
    }

    private fun buildGroupView(data: GroupSearchData, query: String): ViewPost {
        // Name goes into slot 2 with query matches highlighted. Slot 4 is filled only when the
        // description is non-empty.
        val viewPost = ViewPost(ViewPost.ViewType.SEARCH_GROUP)
                .withGroupSearchData(data)

        val searchResultName = SpannableString(data.name)
        TextHelper.highlightMatches(searchResultName, query, highlightColor)
        viewPost.withCharSequence(2, searchResultName)

        if (!TextUtils.isEmpty(data.description)) {
            val searchResultDescription = SpannableString(data.description)
            TextHelper.highlightMatches(searchResultDescription, query, highlightColor)
            viewPost.withCharSequence(4, searchResultDescription)
        }

        return viewPost
    }

    private fun buildPageView(page: NetworkPage, query: String): ViewPost {
        // Called on the page before its name and description are read below.
        page.process()

        val viewPost = ViewPost(ViewPost.ViewType.SEARCH_PAGE)
                .withNetworkPage(page)

        val searchResultName = SpannableString(page.name)
        TextHelper.highlightMatches(searchResultName, query, highlightColor)
        viewPost.withCharSequence(2, searchResultName)

        if (!TextUtils.isEmpty(page.description)) {
            val searchResultDescription = SpannableString(page.description)
            TextHelper.highlightMatches(searchResultDescription, query, highlightColor)
            viewPost.withCharSequence(4, searchResultDescription)
        }

        return viewPost
    }

    private fun buildChatMessageView(data: ChatSearchData, query: String): ViewPost {
        val viewPost = ViewPost(ViewPost.ViewType.SEARCH_CHAT_MESSAGE)
                .withChatSearchData(data)

        // No new SpannableString is created here. Matches are marked on the chatMessageSpannable
        // read back from the view post. Slot 5 receives the formatted date, with the "just now"
        // string passed to formatTimeAgo.
        val message = viewPost.chatSearchData!!.chatMessageSpannable
        TextHelper.highlightMatches(message, query, highlightColor)
        viewPost.withCharSequence(5, TimeFormatUtils.formatTimeAgo(data.date, App.context.getString(R.string.common_just_now)))

        return viewPost
    }

    private fun buildChatThreadView(data: ChatThreadSearchData, query: String): ViewPost {
        val viewPost = ViewPost(ViewPost.ViewType.SEARCH_CHAT_THREAD)
                .withChatThreadSearchData(data)

        // Only the thread name is highlighted and set, in slot 2.
        val chatThreadName = SpannableString(data.threadName)
        TextHelper.highlightMatches(chatThreadName, query, highlightColor)
        viewPost.withCharSequence(2, chatThreadName)

        return viewPost
    }

    /* Paging */
    internal fun loadMoreResults() {
        // The mixed view does not page. It runs searchAll again, which resets the counters and
        // caps. Typed results fetch the next page from the scroll listener's scrollY, with the
        // progress footer shown.
        if (searchType === SearchType.ALL) {
            searchAll(query)
        } else {
            loader?.showProgress()
            searchByType(query, searchTypeLabel, scrollListener.scrollY)
        }
    }

    /**
     * Called from onActivityCreated once arguments and the adapter are ready. Typed searches
     * restart paging at offset 0.
     */
    internal fun performSearch() {
        if (searchType !== SearchType.ALL) {
            // Start to count from the beginning
            scrollListener.reset()
            searchByType(query, searchType.toString(), 0)
        } else {
            searchAll(query)
        }
    }

    fun searchAll(query: String?) {
        // Resets the headers and the three-per-section caps before building, so each run starts
        // from empty sections. Reset also clears any retry state and the "nothing found" text.
        resetLabelFlags()
        resetCounts()
        loader?.hideRetry()

        tvNothingWasFound.visibility = View.GONE

        // SearchLoader runs on an io thread. Results go to SearchResultObserver and errors to
        // ErrorHandlerConsumer, both on the main thread.
        val d = Single
                .fromCallable(SearchLoader(this, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultObserver(this), ErrorHandlerConsumer(this))

        disposables.add(d)
    }

    private fun resetLabelFlags() {
        userLabelShown = false
        pageLabelShown = false
        groupLabelShown = false
        chatLabelShown = false
        postLabelShown = false
    }

    private fun resetCounts() {
        userCount = 0
        pageCount = 0
        groupCount = 0
        chatCount = 0
        postCount = 0
    }

    /* Lifecycle */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Replaces the lateinit activity field with the host, which must be a BaseActivity,
        // otherwise the cast throws.
        this.activity = getActivity() as BaseActivity

        // Each registration adds its own filter for the same receiver, so both actions reach it.
        // onDestroyView removes both with one unregister call.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(receiver, IntentFilter("groupJoined"))
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(receiver, IntentFilter("groupJoinFailed"))

        // The retained instance keeps its fields, including the counters and adapter, across
        // activity re-creation.
        retainInstance = true
        setHasOptionsMenu(false)
        callback = activity as SmartSearchFragment.Callback

        // Parse parameters
        searchType = SearchType.values()[arguments!!.getInt(SmartSearchFragment.PARAM_TYPE, SearchType.ALL.ordinal)]
        // A null or missing group falls back to ContactsGroup.getInstance(), so group is always
        // set before any builder reads it.
        group = arguments?.getParcelable<Group>(SmartSearchFragment.PARAM_GROUP) ?: ContactsGroup.getInstance()
        tabName = MainActivity.Section.values()[arguments!!.getInt(SmartSearchFragment.PARAM_MAIN_TAB_NAME, MainActivity.Section.HOME.ordinal)]
        query = arguments?.getString(SmartSearchFragment.PARAM_QUERY)
        searchTypeLabel = searchType.toString()

        noInternetDialog.setRetryAction(SearchRetryAction(this))

        adapter = PostListAdapter(this.activity)
        adapter?.binder?.setFragment(this)
        // The adapter is built before the RecyclerView setup, which force-unwraps it when adding
        // the item decorations.
        adapter?.setFooter(ErrorViewCreator(this))

        val layoutManager = LinearLayoutManager(this.activity)
        rvSearchResult.layoutManager = layoutManager
        rvSearchResult.itemAnimator = AnimateChangesItemAnimator()
        rvSearchResult.adapter = adapter
        rvSearchResult.addOnScrollListener(scrollListener)
        // The spacing and offset decorations both read the adapter, so they are added after it
        // exists.
        rvSearchResult.addItemDecoration(SpacingItemDecoration(adapter!!, resources.getDimensionPixelSize(R.dimen.dimen_small)))
        rvSearchResult.addItemDecoration(OffsetItemDecoration(adapter, resources.getDimensionPixelOffset(R.dimen.dimen_normal)))

        adapter?.binder?.setMode(NavigationSource.SEARCH)
        adapter?.binder?.setSearchTypeListener(SearchTypeListener(this))
        adapter!!.binder.setChatCallbacks(ChatNameListener(this))

        // Runs last, after the arguments, adapter and listeners are set.
        performSearch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 512 with RESULT_OK and a "groupId" extra updates the matching group
        // row in the adapter. Any other result is ignored.
        if (requestCode == 512
                && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra("groupId")) {
            GroupActions.updateGroupSearchPost(adapter, data.getStringExtra("groupId"), requestCode)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Resets the adapter binder on a configuration change.
        adapter?.resetBinder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_smart_search, container, false)
        // ButterKnife binding and Dagger injection happen here, before onActivityCreated uses
        // emojiParser.
        ButterKnife.bind(this, view)
        App.component.inject(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver for both actions registered in onActivityCreated, and needs the
        // activity still attached.
        LocalBroadcastManager.getInstance(getActivity()!!).unregisterReceiver(receiver)
    }

    /**
     * The host activity must implement this interface, because onActivityCreated casts it.
     */
    interface Callback {
        fun onSearchRequested(query: String, searchType: SearchType)
    }

    companion object {
        // Accessors the search helper classes call.
        fun getNoInternetDialog(fragment: SmartSearchFragment) = fragment.noInternetDialog
        fun getScrollListener(fragment: SmartSearchFragment) = fragment.scrollListener
        fun getAdapter(fragment: SmartSearchFragment) = fragment.adapter
        fun triggerLoadMore(fragment: SmartSearchFragment) = fragment.loadMoreResults()


        val TAG: String = SmartSearchFragment::class.java.simpleName

        /**
         * Bundle keys shared by newInstance and onActivityCreated. Renaming one side makes the
         * other fall back to its defaults.
         */
        private const val PARAM_TYPE = "searchType"
        private const val PARAM_GROUP = "group"
        private const val PARAM_MAIN_TAB_NAME = "mainTabName"
        private const val PARAM_QUERY = "query"

        @JvmOverloads
        fun newInstance(query: String, group: Group?, searchType: SearchType, tabName: MainActivity.Section = MainActivity.Section.HOME): SmartSearchFragment {
            val b = Bundle()
            // Enums are stored as ordinals, and onActivityCreated indexes values() with them. A
            // null group is stored as null and later replaced with the contacts group.
            b.putInt(PARAM_TYPE, searchType.ordinal)
            b.putParcelable(PARAM_GROUP, group)
            b.putInt(PARAM_MAIN_TAB_NAME, tabName.ordinal)
            b.putString(PARAM_QUERY, query)

            val fr = SmartSearchFragment()
            fr.arguments = b
            return fr
        }
    }

}
