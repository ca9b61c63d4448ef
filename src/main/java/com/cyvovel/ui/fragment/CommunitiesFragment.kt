/*
 * Shows communities in a RecyclerView whose tap behaviour follows a Mode read from the arguments
 * that Builder writes. onCreate reads those arguments. onViewCreated builds the adapter, header
 * and footer, then calls loadGroups(true), which reads the stored communities and, once that read
 * completes, calls reset() to fetch them from the network. groupIds holds the selected ids and is
 * shared by the arguments, selectCommunity, mapCheckables and the adapter. The receiver registered
 * in onViewCreated is unregistered in onDestroyView, so the two steps must stay paired.
 */
package com.cyvovel.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Community
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AccountTypeProvider
import unnamed.CommunitiesRepository
import unnamed.CommunityAdapter
import unnamed.CommunityInvitationsView
import unnamed.CommunityPredicate
import unnamed.DisposableFragment
import unnamed.GroupAlertsView
import unnamed.HeaderFooterAdapter
import unnamed.Sentinels

/**
 * The groups tab and the group/page pickers. Mode decides what a tap does: BROWSING opens the
 * community, SINGLE_SELECTION hands it to the host activity, MULTI_SELECTION toggles checkmarks.
 * Communities come first from the local store, then from the network.
 */
class CommunitiesFragment : DisposableFragment(), unnamed.MainScreenHost {

    /**
     * Stored as a Serializable under ARG_MODE; onCreate falls back to BROWSING when the key is
     * absent.
     */
    enum class Mode { BROWSING, SINGLE_SELECTION, MULTI_SELECTION }

    /**
     * Builder.setSelectionMode maps MULTI_SELECTION to Mode.MULTI_SELECTION and every other value
     * to SINGLE_SELECTION, so BROWSING can't be chosen this way.
     */
    enum class SelectionMode { SINGLE_SELECTION, MULTI_SELECTION }

    /** Host activities that take the tapped community. */
    interface OnCommunitySelectedListener {
        /**
         * onViewCreated sets the host activity as the adapter's item click listener only when the
         * activity implements this interface.
         */
        fun onCommunitySelected(community: Community)
    }

    /**
     * Adds nothing of its own; an activity that implements it passes the
     * OnCommunitySelectedListener check in onViewCreated.
     */
    interface Listener : OnCommunitySelectedListener

    class Builder {
        /**
         * Each setter writes one key, so a second call to the same setter overwrites the first
         * value.
         */
        private val args = Bundle()

        fun setMode(mode: Mode) = apply { args.putSerializable(ARG_MODE, mode) }

        fun setSelectionMode(mode: SelectionMode) =
            setMode(if (mode == SelectionMode.MULTI_SELECTION) Mode.MULTI_SELECTION else Mode.SINGLE_SELECTION)

        fun setShowUniversalGroup(show: Boolean) = apply { args.putBoolean(ARG_UNIVERSAL, show) }

        fun setPublicGroups(publicGroups: Boolean) = apply { args.putBoolean(ARG_PUBLIC, publicGroups) }

        fun setUserId(userId: String) = apply { args.putString(ARG_USER_ID, userId) }

        fun setHideGroupsDisallowedToChat(hide: Boolean) = apply { args.putBoolean(ARG_COMMENTABLE, hide) }

        fun setType(type: Community.Type) = apply { args.putSerializable(ARG_TYPE, type) }

        /**
         * A null id is stored as null, and onCreate's let then skips it, which leaves groupIds
         * empty.
         */
        fun setSelectedId(selectedId: String?) = apply { args.putString(ARG_SELECTED, selectedId) }

        fun setCreationEnabled(enabled: Boolean) = apply { args.putBoolean(ARG_CREATION, enabled) }

        /**
         * The fragment gets a copy of args, so later setter calls on this builder leave an already
         * built fragment unchanged.
         */
        fun build() = CommunitiesFragment().also { it.arguments = Bundle(args) }
    }

    /** Set by CommunitiesFragmentMembersInjector; a plain provider otherwise. */
    var appSettings: AccountTypeProvider = AccountTypeProvider()

    /**
     * Only onCreate assigns it, from the arguments.
     */
    var mode: Mode = Mode.BROWSING
        private set
    var userId: String? = null
        private set
    var commentableOnly = false
        private set
    private var showUniversalGroup = false
    private var communityType: Community.Type? = null
    /**
     * Seeded from ARG_SELECTED and appended to by selectCommunity without duplicates.
     * mapCheckables reads it to decide which items start checked.
     */
    val groupIds = ArrayList<String>()

    /**
     * Assigned in onViewCreated; resetFtue, selectCommunity and onPermissionToggled throw if they
     * are called before that.
     */
    lateinit var adapter: CommunityAdapter
    val communityAdapter: CommunityAdapter
        get() = adapter
    /**
     * headerView and alertsView are set by BrowsingHeaderProvider. onDestroyView clears all three
     * view fields, so none of them outlives the fragment's view.
     */
    var headerView: CommunityInvitationsView? = null
    var alertsView: GroupAlertsView? = null
    var listProgress: ListProgressView? = null

    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /**
     * Built on first use; the !! throws if the factory returns null.
     */
    private val repository: CommunitiesRepository by lazy { CommunityFactoryFunction(this).invoke()!! }
    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver.
     */
    private val receiver = CommunityBroadcastReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        mode = args.getSerializable(ARG_MODE) as Mode? ?: Mode.BROWSING
        userId = args.getString(ARG_USER_ID)
        // getBoolean gives false when the key is missing, so the flags default to off.
        commentableOnly = args.getBoolean(ARG_COMMENTABLE)
        showUniversalGroup = args.getBoolean(ARG_UNIVERSAL)
        communityType = args.getSerializable(ARG_TYPE) as Community.Type?
        args.getString(ARG_SELECTED)?.let { groupIds.add(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_communities, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list; the loads below fill it.
        adapter = CommunityAdapter(this, appSettings, ArrayList(), mode, false)
        adapter.setSelectionListener(CommunityClickHandler(this))
        val host = activity
        if (host is OnCommunitySelectedListener) adapter.setItemClickListener(host)
        if (host is unnamed.SelectionChangeListener) adapter.setSelectionChangeListener(host)
        adapter.setSelectedIds(groupIds)
        // Browsing gets the alerts and invitations header, while the picker modes get only a
        // spacer.
        if (mode == Mode.BROWSING) adapter.setHeader(BrowsingHeaderProvider(this)) else adapter.setHeader(SpacerViewProvider(this))
        adapter.setFooter(RetryLayoutFactory(this))
        val list = view.findViewById<RecyclerView>(ViewIds.rvGroups)!!
        list.layoutManager = adapter.createLayoutManager()
        list.adapter = adapter
        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.setOnRefreshListener { refresh() }
        // Progress is shown first. loadGroups(true) then reads the store and, when that read
        // completes, fetches from the network.
        ProgressShowAction(this).invoke()
        loadGroups(true)
        // The receiver gets three local actions: group alerts, communities and group badges.
        val filter = IntentFilter("groupAlertsUpdated")
        filter.addAction("communitiesUpdated")
        filter.addAction("updateGroupBadges")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView pairs with the registration in onViewCreated
        // and stops broadcasts from reaching views that are gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        alertsView?.onDetach()
        alertsView = null
        headerView = null
        listProgress = null
        super.onDestroyView()
    }

    /** Reads the stored communities; [shouldReload] then fetches them from the network. */
    fun loadGroups(shouldReload: Boolean) {
        // reset() runs in onComplete, so a failed store read goes to ErrorHideConsumer and no
        // network fetch follows.
        disposables.add(repository.loadCommunitiesResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommunitiesConsumer(this, shouldReload), ErrorHideConsumer(this), { if (shouldReload) reset() }))
    }

    /** Fetches the communities from the network; the checkmarks start over from [groupIds]. */
    fun reset() {
        // doFinally runs DismissRunnable on success, on error and on dispose, so the progress
        // opened here is always dismissed.
        listProgress?.showProgress()
        disposables.add(repository.getCommunities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(DismissRunnable(this))
            .subscribe(CommunitiesConsumer(this, false), ErrorHideConsumer(this)))
    }

    fun reloadCommunities() = reset()

    /** The groups tab of MainActivity. */
    override fun getTabState() = com.cyvovel.ui.activity.MainActivity.Section.COMMUNITIES

    override fun onTabHidden() = Unit

    override fun refresh() {
        // The swipe spinner stops at once, and reset() shows its own progress through
        // listProgress.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.isRefreshing = false
        reset()
    }

    /** The group alerts screen (request 554, GroupAlertsAnimationEndListener) hands back the alerts the user saw. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 554 && resultCode == Activity.RESULT_OK && data != null) alertsView?.handleActivityResult(requestCode, data)
    }

    fun loadGroupAlerts() {
        alertsView?.reload()
    }

    /** Wraps the communities this fragment shows; those in [groupIds] come checked. */
    fun mapCheckables(communities: List<Community?>?, checked: Boolean): MutableList<Checkable<Community>> {
        // Example: with groupIds ["a"], checked false and items a and b, a comes checked and b
        // unchecked. Null entries are dropped, a null list gives an empty result, and contacts
        // groups pass only when showUniversalGroup is set.
        val predicate = getCommunityPredicate(this)
        return communities.orEmpty().filterNotNull()
            .filter { predicate.matches(it) && (showUniversalGroup || !it.isContactsGroup) }
            .mapTo(ArrayList()) { Checkable(it, checked || groupIds.contains(it.id())) }
    }

    /** Shows the empty text when there is nothing to list. */
    fun updateFtueVisibility(count: Int) {
        // A count of 0 shows the empty text and any other count hides it; nothing happens when
        // there is no view.
        view?.findViewById<View>(ViewIds.tvEmpty)?.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    /** The empty text follows what the list now holds. */
    fun resetFtue() = updateFtueVisibility(adapter.items.size)

    fun selectCommunity(communityId: String) {
        // The id is added only if it is absent, so repeated selections keep one entry.
        if (!groupIds.contains(communityId)) groupIds.add(communityId)
        // Multi-selection checks every item with that id and redraws the whole list. The other
        // modes leave the choice to adapter.selectById.
        if (mode == Mode.MULTI_SELECTION) {
            adapter.items.filter { it.data.id() == communityId }.forEach { it.checked = true }
            adapter.setSelectedIds(groupIds)
            adapter.notifyDataSetChanged()
        } else {
            adapter.selectById(communityId)
        }
    }

    /** The community whose settings request succeeded leaves the list. */
    fun setComponent(checkable: Checkable<Community>) {
        adapter.removeItem(checkable)
    }

    /**
     * Alerts were dismissed (their groups' new posts now stored as 0): the listed communities are read again. Not through
     * loadGroups, whose consumer reloads the alerts from the store, where the dismissed ones still stand.
     */
    fun handleCountersUpdate(count: Int, type: com.cyvovel.sqlite.model.Wrapper.Type) {
        // This reads only the store, with no network fetch. Items are rebuilt unchecked except
        // those whose ids are in groupIds.
        disposables.add(repository.loadCommunitiesResult().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.items = mapCheckables(it.confirmed, false); adapter.notifyDataSetChanged() }, ErrorHideConsumer(this)))
    }

    /** The browsing header: group alerts above the pending invitations. */
    internal class BrowsingHeaderProvider(private val fragment: CommunitiesFragment) : HeaderFooterAdapter.HeaderProvider {
        override fun createView(): View {
            val root = LinearLayout(fragment.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The alerts row is added only when the host activity implements
            // Sentinels.MessageSink. Otherwise the header holds only the invitations.
            val router = fragment.activity as? Sentinels.MessageSink
            if (router != null) {
                fragment.alertsView = GroupAlertsView(fragment.requireContext(), fragment, router,
                    PermissionListener(fragment), TypeChangeListener(fragment))
                root.addView(fragment.alertsView)
            }
            // Each createView call replaces the fragment's references with the newly built views.
            fragment.headerView = CommunityInvitationsView(fragment, fragment.appSettings)
            root.addView(fragment.headerView)
            return root
        }
    }

    companion object {
        /**
         * Builder writes these keys and onCreate reads them, so each constant must stay the same
         * for both.
         */
        private const val ARG_MODE = "mode"
        private const val ARG_UNIVERSAL = "showUniversalGroup"
        private const val ARG_PUBLIC = "publicGroups"
        private const val ARG_USER_ID = "userId"
        private const val ARG_COMMENTABLE = "hideGroupsDisallowedToChat"
        private const val ARG_TYPE = "type"
        private const val ARG_SELECTED = "selectedId"
        private const val ARG_CREATION = "creationEnabled"

        fun getMode(fragment: CommunitiesFragment): Mode? = fragment.mode

        fun getUserId(fragment: CommunitiesFragment): String? = fragment.userId

        fun getCommunityType(fragment: CommunitiesFragment): Community.Type? = fragment.communityType

        /**
         * A new predicate is built on each call; mapCheckables fetches it once per list.
         */
        fun getCommunityPredicate(fragment: CommunitiesFragment): CommunityPredicate =
            CommunityPredicateProvider(fragment).invoke()

        fun reloadCommunities(fragment: CommunitiesFragment) = fragment.reloadCommunities()

        /**
         * The alerts row appeared or went: the header is measured again. The payload keeps the header's view (without
         * one the change animation builds a new, empty header in its place).
         */
        fun onPermissionToggled(fragment: CommunitiesFragment, isOn: Boolean) = fragment.adapter.notifyItemChanged(0, isOn)

        /** While loading, the empty text is hidden. */
        fun ftueVisible(fragment: CommunitiesFragment) {
            fragment.view?.findViewById<View>(ViewIds.tvEmpty)?.visibility = View.GONE
        }
    }
}
