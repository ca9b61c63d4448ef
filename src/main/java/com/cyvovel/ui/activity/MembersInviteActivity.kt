/*
 * Shows a searchable, paged list of contacts to invite, driven by a presenter that onCreate builds
 * from the group, event, page and guest-flag extras. The presenter loads initial data first.
 * showInitialData then sets the colour and title, builds the adapter with an optional header and a
 * loading footer, attaches the pagination listener and starts an unfiltered search. Results come
 * back through showLoading, showSearchResult, showFetchResult and hideLoading, which switch
 * between the full-screen progress view, the search bar's spinner, the footer's progress or retry
 * state and the empty-list text. selectedUserIds holds chosen users across searches and pages so
 * that new results come back already marked. onInviteResult closes the screen with RESULT_OK on a
 * 2xx code and otherwise shows an error message.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.adapter.ContactInvitationAdapter2
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.DelayTextListeners
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView

import unnamed.AnimateChangesItemAnimator
import unnamed.ContactItem
import unnamed.DataPresenter
import unnamed.DialogHelper
import unnamed.EventDialogFactory
import unnamed.InfiniteScrollListener
import unnamed.InviteInitialData
import unnamed.LayoutHelper
import unnamed.MembersActionCallbacks
import unnamed.MembersInviteView
import unnamed.MembersView
import unnamed.setColor

class MembersInviteActivity : LegacyBaseActivity(), MembersView {

    /**
     * The list footer. It is set by LoadingViewFactory only when the adapter creates the footer,
     * so it is null until then and every use goes through ?.
     */
    @JvmField
    internal var stateView: ListProgressView? = null
    /**
     * Set in onCreateOptionsMenu and null until the menu is built, which is why showLoading and
     * showSearchResult check it.
     */
    internal var searchView: ProgressSearchView? = null
    private var adapter: ContactInvitationAdapter2? = null
    /**
     * Chosen user ids, kept across searches and pages and read by markSelected. As a set, adding
     * the same user twice keeps one entry. Listeners reach it through the companion's
     * getSelectedUserIds.
     */
    internal val selectedUserIds = HashSet<String>()
    /**
     * Assigned in onCreate. Touching it before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MembersActionCallbacks
    /**
     * When a page extra is present, onCreateOptionsMenu hides the search item.
     */
    private var page: Page? = null
    /**
     * Created once per activity instance. showInitialData gives it its retry action.
     */
    private val noInternetDialog: NoInternetDialogFragment = NoInternetDialogFragment.create()
    /**
     * Stays 0 until showInitialData runs. onCreateOptionsMenu tints the search view with whatever
     * value it holds at that moment.
     */
    private var toolbarColor: Int = 0
    /**
     * Attached to the RecyclerView in showInitialData. Loaded batch sizes go to updateCount, a new
     * search calls resetPaging, and a failed page calls reset.
     */
    private var paginationListener: InfiniteScrollListener = MembersInviteQueryListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_members_invitation)
        ButterKnife.bind(this)

        // The keys must match the companion's starters exactly, including the capitalised "Event".
        // A missing extra gives null, and a missing flag gives false.
        val group = intent.getParcelableExtra<Group>("group")
        val event = intent.getParcelableExtra<Event>("Event")
        page = intent.getParcelableExtra("page")
        val invitingGuests = intent.getBooleanExtra("INVITING_GUESTS", false)

        // This must run before the next two lines, which assert that supportActionBar is non-null.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The adapter and list are not set up here but in showInitialData. Nothing is searched
        // until that runs.
        presenter = DataPresenter(EventDialogFactory().create(this, group, event, page, invitingGuests), this)
        presenter.loadInitialData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // Search is offered only when no page extra was given.
        searchItem.isVisible = page == null
        searchView = searchItem.actionView as ProgressSearchView
        searchView?.setColor(toolbarColor)
        searchView!!.setQueryHint(getString(R.string.event_text_search_team_members))
        // Typed text reaches MembersInviteSearchListener only after the delay applied by
        // DelayTextListeners.
        DelayTextListeners.attachDelaySearchListener(searchView, MembersInviteSearchListener(this))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is released first, before the activity's own teardown.
        presenter.dispose()
        super.onDestroy()
    }

    override fun showInitialData(initialData: InviteInitialData) {
        toolbarColor = initialData.color
        findViewById<Toolbar>(ViewIds.toolbar).setColor(toolbarColor)
        // A non-zero titleRes takes precedence. With titleRes 0, the plain title string is used.
        title = if (initialData.titleRes != 0) getString(initialData.titleRes) else initialData.title

        // The retry button of the no-internet dialog runs ShowProgressAction2 on this activity.
        noInternetDialog.retryAction = ShowProgressAction2(this)
        findViewById<GroupsContactsView>(ViewIds.contactsView)!!.apply {
            setOnGroupsContactsListener(MembersInviteListener(this@MembersInviteActivity))
        }

        adapter = ContactInvitationAdapter2(this)

        // At most one header is set. A header layout resource wins over initial items, and with
        // neither the list has no header.
        when {
            initialData.headerLayoutRes != 0 -> {
                adapter!!.setHeader(
                        ViewHeaderProvider(layoutInflater.inflate(initialData.headerLayoutRes, null).apply {
                            setOnClickListener(HeaderClickListener(this@MembersInviteActivity, initialData))
                        })
                )
            }
            initialData.items.isNotEmpty() -> {
                adapter!!.setHeader(InitialHeaderProvider(this, initialData))
                // Pushes the empty-list text below the header rows. For example, 3 items give a
                // top margin of 3 × max_click_area + dimen_micro pixels.
                val layoutParams = findViewById<TextView>(ViewIds.tvEmptyList)!!.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, calculateListMargin(initialData.items.size), 0, 0)
            }
        }

        adapter!!.setInvitationListener(GroupContactSelectionListener(this))
        adapter!!.setFooter(LoadingViewFactory(this))

        findViewById<RecyclerView>(ViewIds.rvContacts)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvContacts)!!.itemAnimator = AnimateChangesItemAnimator()
        findViewById<RecyclerView>(ViewIds.rvContacts)!!.adapter = adapter
        findViewById<RecyclerView>(ViewIds.rvContacts)!!.addOnScrollListener(paginationListener)
        // The first search, unfiltered (null token and query). It runs only after the adapter and
        // scroll listener are in place.
        presenter.search(null, null)
    }

    /**
     * Begins a new search. A non-empty query shows the search bar's spinner. With an empty query,
     * or no menu yet, the full-screen progress view appears instead. Paging is then reset so that
     * later pages count from the new results.
     */
    override fun showLoading() {
        if (searchView != null) {
            if (!TextUtils.isEmpty(searchView!!.query.toString())) {
                searchView!!.showProgressBar()
            } else {
                findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
        }

        hideEmptyState()
        updateSelectedContactsBar()
        stateView?.hideProgress()
        paginationListener.resetPaging()
    }

    /**
     * A null list means the search failed and opens the retry dialog. An empty list shows the
     * empty-state text. Otherwise its size, e.g. 20, goes to updateCount(20). Any non-null list,
     * marked for selection, replaces the adapter's content.
     */
    override fun showSearchResult(list: List<ContactItem>?) {
        findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = View.GONE
        if (list != null) {
            if (list.isEmpty()) {
                showEmptyState()
            } else {
                paginationListener.updateCount(list.size)
            }
            adapter!!.setInvitations(markSelected(list))
        } else {
            showLoadError()
        }
        if (searchView != null) {
            searchView!!.hideProgressBar()
        }
    }

    override fun showListProgress() {
        stateView?.showProgress()
    }

    /**
     * Handles the result of a next page. A non-empty page is counted and appended. Null shows
     * retry in the footer and resets the scroll listener. An empty page changes nothing.
     */
    override fun showFetchResult(invitations: List<ContactItem>?) {
        if (invitations != null && invitations.isNotEmpty()) {
            paginationListener.updateCount(invitations.size)
            adapter!!.addInvitations(markSelected(invitations))
        } else if (invitations == null) {
            stateView?.showRetry()
            paginationListener.reset()
        }
    }

    override fun showRetryDialog() {
        noInternetDialog.show(supportFragmentManager, "")
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        // Reports zero items loaded to the pagination listener. The list's footer (stateView) is
        // made at the list's first layout, which a quick answer can come before.
        paginationListener.updateCount(0)
        stateView?.hideProgress()
    }

    override fun showInviteConfirmation(confirmationText: String) {
        DialogHelper.showConfirmDialog(this, null,
                confirmationText,
                getString(R.string.common_yes),
                getString(R.string.common_cancel),
                ConfirmClickListener(this),
                null)
    }

    /**
     * Any 2xx code, e.g. 200 or 204, ends the screen with RESULT_OK, which reaches callers that
     * used a for-result starter (request code 556). Any other code goes to handleInviteError.
     */
    override fun onInviteResult(errorCode: Int) {
        if (isSuccessCode(errorCode)) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            handleInviteError(errorCode)
        }
    }

    /**
     * Called only through the companion's search, which receives the same two values in the
     * opposite order.
     */
    private fun search(requestToken: String, query: String) {
        presenter.search(requestToken, query)
    }

    /**
     * 403 shows the no-permission message, and any other non-2xx code, e.g. 500, shows the generic
     * sharing error. A 2xx code shows nothing.
     */
    fun handleInviteError(error: Int) {
        if (!isSuccessCode(error)) {
            when {
                error == 403 -> showMessage(R.string.contacts_error_no_invite_permission)
                else -> showMessage(R.string.group_settings_error_problem_with_sharing)
            }
        }
    }

    // Shows the selected contacts bar only while at least one user is selected.
    internal fun updateSelectedContactsBar() {
        // The shadow view follows the bar. Each branch acts only on a real switch between GONE and
        // VISIBLE, so an unchanged selection does nothing and an INVISIBLE bar is left as it is.
        when {
            selectedUserIds.isEmpty() -> {
                val contactsView = findViewById<GroupsContactsView>(ViewIds.contactsView)!!
                if (contactsView.visibility == View.VISIBLE) {
                    findViewById<GroupsContactsView>(ViewIds.contactsView)!!.visibility = View.GONE
                    findViewById<View>(ViewIds.shadow)!!.visibility = View.GONE
                }
            }
            else -> {
                val contactsView = findViewById<GroupsContactsView>(ViewIds.contactsView)!!
                if (contactsView.visibility == View.GONE) {
                    findViewById<GroupsContactsView>(ViewIds.contactsView)!!.visibility = View.VISIBLE
                    findViewById<View>(ViewIds.shadow)!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Keeps three things in step: the id set, the adapter's check mark and the bar, which hides
     * once the last user is removed.
     */
    private fun removeUser(id: String) {
        selectedUserIds.remove(id)
        adapter!!.uncheckByUserId(id)
        updateSelectedContactsBar()
    }

    /**
     * Covers the range 200 to 299: 299 passes, 300 does not.
     */
    private fun isSuccessCode(errorCode: Int) = errorCode >= 200 && errorCode < 300

    // Flags the items whose user is already in the selection.
    private fun markSelected(invitations: List<ContactItem>): List<ContactItem> {
        // Only ever sets selected to true, never clears it. The given items are changed in place
        // and the same list is returned. The work grows as items × selected ids, and with no
        // selection the list comes back untouched. An item with a null userId never matches, since
        // the set holds non-null strings.
        if (!selectedUserIds.isEmpty()) {
            for (invitation in invitations) {
                for (userId in selectedUserIds) {
                    if (TextUtils.equals(invitation.userId, userId)) {
                        invitation.selected = true
                        break
                    }
                }
            }
        }
        return invitations
    }

    /**
     * While the list has content, over-scroll is allowed only if the content actually scrolls.
     */
    private fun hideEmptyState() {
        findViewById<TextView>(ViewIds.tvEmptyList).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.rvContacts)!!.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    /**
     * Over-scroll is turned off while the empty text shows.
     */
    private fun showEmptyState() {
        findViewById<TextView>(ViewIds.tvEmptyList).visibility = View.VISIBLE
        findViewById<RecyclerView>(ViewIds.rvContacts).overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * The margin is one max_click_area per header row plus a single dimen_micro gap.
     */
    private fun calculateListMargin(itemCount: Int): Int {
        return itemCount * resources.getDimensionPixelSize(R.dimen.max_click_area)+ resources.getDimensionPixelSize(R.dimen.dimen_micro)
    }

    /**
     * Adds one icon row per item, then a divider only when there is at least one row. An empty
     * list gives an empty layout.
     */
    private fun createHeaderLayout(initItems: List<CommonInitialItem>): View {
        return LayoutHelper.createAdaptiveVerticalLayout(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            initItems.forEach { addView(createHeaderView(it)) }
            if (initItems.isNotEmpty()) {
                addView(LayoutHelper.createDivider(this@MembersInviteActivity))
            }
        }
    }

    /**
     * Each row's click goes to a MembersInviteClickListener that holds that row's item.
     */
    private fun createHeaderView(it: CommonInitialItem) =
            LayoutHelper.createIconRow(this, it.iconResource, getString(it.labelResource))
                    .apply {
                        setOnClickListener(MembersInviteClickListener(this@MembersInviteActivity, it))
                    }

    /** A search that could not be loaded: the retry dialog. */
    private fun showLoadError() = showRetryDialog()

    private fun showMessage(messageRes: Int) = showInfoResource(messageRes)

    /**
     * Package-visible entry point to the private createHeaderLayout.
     */
    internal fun createHeaderLayoutFor(items: List<CommonInitialItem>) = createHeaderLayout(items)

    companion object {
        // The accessors and starters the screen's listeners and the settings presenters call.
        @JvmStatic internal fun getSelectedUserIds(activity: MembersInviteActivity) = activity.selectedUserIds
        @JvmStatic internal fun removeSelectedUser(activity: MembersInviteActivity, userId: String) = activity.removeUser(userId)
        @JvmStatic internal fun getSearchView(activity: MembersInviteActivity) = activity.searchView
        /** A typed query (after the debounce): the presenter takes the query second, as it keeps it for the next pages. */
        @JvmStatic internal fun search(activity: MembersInviteActivity, query: String, requestToken: String) = activity.search(requestToken, query)

        // These overloads only forward to the named starters. The first two start for a result,
        // and the third does not.
        fun start(activity: BaseActivity, group: Group) = startWithGroup(activity, group)

        fun start(activity: BaseActivity, group: Group, invitingGuests: Boolean) = startWithGuests(activity, group, invitingGuests)

        fun start(context: Context, group: Group?, event: Event?) = startWithEvent(context, group, event)

        // Uses plain startActivity, so no result comes back. Either extra may be null, and the
        // cast selects the Parcelable putExtra overload for the event.
        fun startWithEvent(context: Context, group: Group?, event: Event?) {
            Intent(context, MembersInviteActivity::class.java).apply {
                putExtra("group", group)
                putExtra("Event", event as Parcelable?)
                context.startActivity(this)
            }
        }

        // Started for a result with request code 556, so the caller sees RESULT_OK after a
        // successful invite.
        fun startWithGroup(activity: BaseActivity, group: Group) {
            Intent(activity, MembersInviteActivity::class.java).apply {
                putExtra("group", group)
                activity.startActivityForResult(this, 556)
            }
        }

        // Same as startWithGroup, plus the guest flag that onCreate reads with a default of false.
        fun startWithGuests(activity: BaseActivity, group: Group, invitingGuests: Boolean) {
            Intent(activity, MembersInviteActivity::class.java).apply {
                putExtra("group", group)
                putExtra("INVITING_GUESTS", invitingGuests)
                activity.startActivityForResult(this, 556)
            }
        }

        // Passes no group extra, so the search item stays hidden. It starts without a result.
        fun startWithPage(activity: BaseActivity, page: Page) {
            Intent(activity, MembersInviteActivity::class.java).apply {
                putExtra("page", page)
                activity.startActivity(this)
            }
        }
    }
}
