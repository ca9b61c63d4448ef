/*
 * Lets the user pick contacts and start a chat with them. Candidate pages load off the main thread
 * for a query and an offset. Helper consumer and listener classes receive the results and user
 * events, then call back into the members here. selectedUserIds is the shared selection: it
 * decides which candidates are checked, whether the contacts bar and its shadow show, and whether
 * createChat does anything. lastQuery and scrollListener hold the search and paging state, so
 * refreshes and further pages repeat the current search.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ChatCandidate
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.ChatCandidatesAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.DelayTextListeners
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.component.selectedGroupsContacts.ContactsView
import unnamed.ScreenUtils
import com.cyvovel.util.TeamColorHelper

import unnamed.AnimateChangesItemAnimator
import unnamed.ContactStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single

class ChatCreatingActivity : LegacyBaseActivity() {

    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the menu exists.
     */
    internal var searchView: ProgressSearchView? = null
    internal var groupsPicker: ListProgressView? = null
    internal var candidatesAdapter: ChatCandidatesAdapter? = null
    /**
     * Query of the most recent load. reloadCandidates reuses it, so a refresh or a further page
     * keeps the current search.
     */
    internal var lastQuery: String? = null

    /**
     * User ids of the chosen contacts. It sets each candidate's check flag, and while it is empty
     * the contacts bar stays hidden and createChat does nothing.
     */
    internal val selectedUserIds = ArrayList<String>()

    /**
     * Paging listener for the candidates list. It is reset before every load from offset 0 and
     * given the size of each delivered page.
     */
    internal val scrollListener = ChatCandidatesScrollListener(this)
    private val queryListener = ChatSearchListener(this)

    /**
     * Builds a new list in the same order. Example: with selectedUserIds = [a], candidates for
     * users a and b plus one without a contact give checked true, false, false.
     */
    internal fun toCheckables(list: List<ChatCandidate>): List<Checkable<ChatCandidate>> {
        val list1 = ArrayList<Checkable<ChatCandidate>>()
        for (candidate in list) {
            val contact = candidate.contact
            list1.add(
                Checkable<ChatCandidate>(
                candidate,
                contact != null && selectedUserIds.contains(contact.userId)
            )
            )
        }
        return list1
    }

    /**
     * Drops the entry whose contact belongs to the user held in UserInfoCache. The loop stops at
     * the first match, so at most one entry goes, and candidates without a contact are passed
     * over.
     */
    internal fun removeSelf(list: MutableList<ChatCandidate>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val contact = iterator.next().contact ?: continue
            val userId = contact.userId
            val userInfo = UserInfoCache.getUserInfo()
            if (userId == (userInfo?.id)) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Gathers the candidates' non-null contacts and upserts them together into ContactStore as
     * CONTACT entries. The list passed in is left unchanged.
     */
    internal fun sortContacts(list: List<ChatCandidate>) {
        val list1 = ArrayList<Contact>()
        for (candidate in list) {
            val contact = candidate.contact
            contact?.let { list1.add(it) }
        }
        ContactStore.upsertAll(list1, Contact.ContactType.CONTACT)
    }

    // load

    internal fun loadCandidatesFor(query: String?, offset: Int) {
        // Stored before the load starts, so a refresh or next page requested while it runs already
        // uses this query.
        lastQuery = query
        // ChatCandidatesLoader runs on the io scheduler. Its result goes with the offset to
        // ChatCandidatesResultConsumer on the main thread, and failures go to
        // ChatCreatingErrorHandler.
        disposables.add(
            Single.fromCallable(ChatCandidatesLoader(query, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                ChatCandidatesResultConsumer(this, offset),
                ChatCreatingErrorHandler(this)
            )
        )
    }

    internal fun createChat() {
        if (selectedUserIds.size > 0) {
            // Among the members here, showCandidates and handleError are the ones that hide this
            // overlay again.
            val linearLayout = findViewById<LinearLayout>(ViewIds.progressView)
            linearLayout.visibility = View.VISIBLE

            // ChatThreadCallable runs on the io scheduler. Success goes to ChatCreatedConsumer and
            // failure to SelectedContactsErrorHandler, both on the main thread.
            disposables.add(
                Single.fromCallable(ChatThreadCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    ChatCreatedConsumer(this),
                    SelectedContactsErrorHandler(this)
                )
            )
        }
    }

    // view

    internal fun applyCandidates(list: List<Checkable<ChatCandidate>>) {
        candidatesAdapter?.replaceCandidates(list)
        // Hides the bar and its shadow only when the selection is empty; showing them again is
        // left to toggleContactsVisibility.
        if (selectedUserIds.isEmpty()) {
            val view = findViewById<ContactsView>(ViewIds.contactsView)
            view.visibility = View.GONE

            val shadow = findViewById<View>(ViewIds.shadow)
            shadow.visibility = View.GONE
        }
    }

    internal fun showCandidates(list: List<Checkable<ChatCandidate>>, offset: Int) {
        // Offset 0 means a fresh search or refresh, so the list is replaced; any other offset
        // appends a further page.
        if (offset == 0) {
            candidatesAdapter?.replaceCandidates(list)
        } else {
            candidatesAdapter?.addCandidates(list)
        }

        // The listener gets the size of this page alone, not the total the adapter now holds.
        scrollListener.setTotalCount(list.size)
        val query = lastQuery
        // The groups picker progress is hidden only after a non-empty query, while the search
        // field's progress is always hidden.
        if (query != null && query.isNotEmpty()) {
            groupsPicker?.hideProgress()
        }
        searchView?.hideProgressBar()

        val textView = findViewById<TextView>(ViewIds.tvEmptyResult)
        val candidates = candidatesAdapter?.candidates
        // The empty message shows only when an adapter exists and holds no candidates after the
        // update.
        textView.visibility =
            if ((candidatesAdapter != null && candidates != null && candidates.isEmpty())) View.VISIBLE else View.GONE

        val progress = findViewById<LinearLayout>(ViewIds.progressView)
        progress.visibility = View.GONE
    }

    internal fun removeSelectedContact(contact: Contact) {
        // RemoveChatContactCallable runs on the computation scheduler.
        // ChatCandidatesUpdateConsumer gets the result together with the removed contact on the
        // main thread.
        disposables.add(
            Single.fromCallable(
                RemoveChatContactCallable(
                    this,
                    contact
                )
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ChatCandidatesUpdateConsumer(this, contact),
                    ErrorLogConsumerB
                )
        )
    }

    /**
     * Brings the bar and its shadow in line with the selection: an empty selection hides a visible
     * bar, and a non-empty one shows a gone bar. A bar that is INVISIBLE is left as it is.
     */
    internal fun toggleContactsVisibility() {
        if (selectedUserIds.isEmpty()) {
            val view = findViewById<ContactsView>(ViewIds.contactsView)
            // Visibility 0 is View.VISIBLE.
            if (view.visibility == 0) {
                val contactsView = findViewById<ContactsView>(ViewIds.contactsView)
                contactsView.visibility = View.GONE

                val shadow = findViewById<View>(ViewIds.shadow)
                shadow.visibility = View.GONE
            }
        } else {
            val view1 = findViewById<ContactsView>(ViewIds.contactsView)
            if (view1.visibility == View.GONE) {
                val view = findViewById<ContactsView>(ViewIds.contactsView)
                view.visibility = View.VISIBLE

                val shadow = findViewById<View>(ViewIds.shadow)
                shadow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The mode is used as the offset. Mode 0 resets paging and reloads from the start; a value
     * such as 40 keeps the paging state and loads offset 40 with lastQuery.
     */
    internal fun reloadCandidates(mode: Int) {
        if (mode == 0) {
            scrollListener.reset()
        }
        loadCandidatesFor(lastQuery, mode)
    }

    internal fun searchCandidates(it: String) {
        // A new query always restarts paging from offset 0.
        scrollListener.reset()
        loadCandidatesFor(it, 0)
    }

    override fun onBackPressed() {
        val view = searchView
        // With a non-empty query, back submits an empty query instead of leaving, so a second
        // press is needed to close the screen.
        if (view != null) {
            val query = view.query
            if (query != null && query.isNotEmpty()) {
                searchView?.setQuery("", true)
                return
            }
        }
        super.onBackPressed()
    }

    // Names the consumers and listeners of this screen use for the members above.
    internal fun removeSelfFromList(list: MutableList<ChatCandidate>) = removeSelf(list)

    internal fun sortContactsFrom(list: List<ChatCandidate>) = sortContacts(list)

    internal fun showCandidatesFrom(list: List<Checkable<ChatCandidate>>, offset: Int) = showCandidates(list, offset)

    internal fun toCheckablesFrom(list: List<ChatCandidate>) = toCheckables(list)

    internal fun reloadCandidatesFrom(offset: Int) = reloadCandidates(offset)

    /** Scrolling the candidates closes the keyboard of the search field. */
    internal fun hideSearchKeyboard() = ScreenUtils.hideKeyboard(this)

    /** Creating the chat failed: the progress goes and the error shows. */
    internal fun handleError() {
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        showGenericError()
    }

    companion object {
        fun reloadCandidatesFrom(activity: ChatCreatingActivity, offset: Int) = activity.reloadCandidates(offset)

        fun getGroupsPicker(activity: ChatCreatingActivity): ListProgressView? = activity.groupsPicker

        fun getCandidatesAdapter(activity: ChatCreatingActivity): ChatCandidatesAdapter? = activity.candidatesAdapter
    }

    internal fun getCheckedCandidatesList(): List<Checkable<ChatCandidate>> {
        // Recomputes check flags for the adapter's chatCandidates against the current selection.
        // The !! throws a NullPointerException if the adapter or its list is null, so call this
        // only after onCreate.
        val list = candidatesAdapter?.chatCandidates!!
        return toCheckables(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_creation)

        ButterKnife.bind(this)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val actionBar2 = supportActionBar
        actionBar2?.setDisplayShowHomeEnabled(true)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setColor(TeamColorHelper.getTeamColor())

        candidatesAdapter = ChatCandidatesAdapter(this)
        val adapter = candidatesAdapter
        adapter?.setFooter(ChatCandidatesFooterBinder(this))
        adapter?.setListener(CandidateSelectionListener(this))

        val recyclerView = findViewById<RecyclerView>(ViewIds.rvCandidates)
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvCandidates).itemAnimator = AnimateChangesItemAnimator()
        findViewById<RecyclerView>(ViewIds.rvCandidates).adapter = candidatesAdapter
        findViewById<RecyclerView>(ViewIds.rvCandidates).addOnScrollListener(scrollListener)

        val view = findViewById<ContactsView>(ViewIds.contactsView)
        view.setOnGroupsContactsListener(GroupContactsListener(this))

        val swipeRefresh = findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        swipeRefresh.setOnRefreshListener(ChatCreatingRefreshListener(this))

        // First load uses offset 0 and no query, because lastQuery is still null at this point.
        reloadCandidates(0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)

        val findItem = menu.findItem(R.id.action_search)
        searchView = findItem.actionView as ProgressSearchView
        val view = searchView
        view?.setQueryHint(getString(R.string.common_search))
        view?.setIconifiedByDefault(false)
        view?.requestFocus()
        view?.setColor(TeamColorHelper.getTeamColor())

        // Closing the search runs an empty search from offset 0. Returning false keeps the
        // SearchView's default close handling.
        view?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchCandidates("")
                return false
            }
        })

        DelayTextListeners.wrapDelaySearchListener(
            searchView,
            queryListener,
            ChatSearchDelayListener(this)
        )

        return super.onCreateOptionsMenu(menu)
    }
}
