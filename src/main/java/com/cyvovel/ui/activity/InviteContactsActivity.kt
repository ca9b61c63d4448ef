/*
 * Screen for inviting contacts: an intro layout (layoutFtue) shows until contacts can be read, and
 * then matched contacts and invitation rows fill a RecyclerView. Every load wraps a callable in
 * Single.fromCallable, runs it on the io scheduler, delivers the result to a consumer or an error
 * consumer on the main thread, and keeps the subscription in disposables. onCreate chooses the
 * first load from the contacts permission and the address-book-uploaded flag, and onActivityResult
 * reloads or resets the screen after the settings screen closes. Loaders, consumers and listeners
 * reach the screen's state through the companion object, and updateState fetches further pages by
 * offset.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsContract
import com.cyvovel.model.entity.InvitationRowData
import com.cyvovel.model.entity.matchedContacts.MatchedContact
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.util.TeamColorHelper

import kotlinx.android.synthetic.main.activity_invite_contacts.*

import unnamed.AnimateChangesItemAnimator
import unnamed.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.InvitationAdapter
import io.reactivex.schedulers.Schedulers
import unnamed.PermissionUtils
import unnamed.setColor
import io.reactivex.Single

class InviteContactsActivity : LegacyBaseActivity() {

    /**
     * Null until onCreateOptionsMenu runs.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Null until onCreateOptionsMenu runs, so getSearchView returns null before the menu exists.
     */
    internal var searchView: ProgressSearchView? = null

    /**
     * lateinit: fetchInvitationsPage, InviteErrorConsumer and the companion getters read it, and
     * reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var listProgress: ListProgressView

    /**
     * Built on first access by InviteContactsLambda; the adapter and fetchInvitationRows share
     * this single instance.
     */
    private val repository: InvitePhoneContactsContract.Repository by lazy(InviteContactsLambda(this))

    /**
     * Used as the list's scroll listener, not as a decoration: it is registered on rvContacts in
     * onCreate and exposed through getScrollListener.
     */
    internal val itemDecoration = InviteContactsPageListener(this)

    internal lateinit var adapter: InvitationAdapter

    /**
     * Replaced whole by setMatchedContacts and reset on a cancelled settings result. While it is
     * empty, an OK result reloads the contacts.
     */
    internal var matchedContacts: ArrayList<MatchedContact> = arrayListOf()

    /**
     * Taken on first open when the address book is not marked as uploaded.
     */
    private fun loadContactsFallback() {
        val task = InviteContactsLoadCallable(this)

        disposables.add(Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteContactsResultConsumer(this),
                        InviteContactsErrorConsumer(this)))
    }

    /**
     * Used when there is no permission, after a cancelled settings result, and when the adapter
     * has no data items.
     */
    internal fun showFtueHideProgress() {
        layoutFtue.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    internal fun hideFtueAndProgress() {
        layoutFtue.visibility = View.GONE
        progress.visibility = View.GONE
    }

    /**
     * Upload path after permission is granted or after an OK settings result. Failures show the
     * retry state in listProgress instead of the intro.
     */
    internal fun loadPhoneContacts() {
        disposables.add(Single.fromCallable(InviteContactsPhoneLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteContactsLoadConsumer(this),
                        InviteErrorConsumer(this)))
    }

    /**
     * page is the offset passed from updateState. listProgress is hidden first, so it must be
     * assigned before any page is requested.
     */
    internal fun fetchInvitationsPage(page: Int) {
        listProgress.hideProgress()
        val task = InviteContactsMatchLoader(this, page)
        disposables.add(Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteContactsPageConsumer(this),
                        InviteContactsErrorConsumer2(this)))
    }

    /**
     * Read from the repository on every call; getDefaultContacts and getAlreadyInvited both return
     * these rows.
     */
    internal fun fetchInvitationRows(): List<InvitationRowData> {
        return repository.invitations
    }

    /**
     * Taken when the address book is already marked as uploaded.
     */
    internal fun loadMatchedContacts() {
        val task = InviteContactsLoader(this)

        disposables.add(Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteContactsResultConsumer2(this),
                        InviteContactsErrorConsumer3(this)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 555 is the request code used to open ContactsSettingsActivity
        when (requestCode) {
            555 -> when (resultCode) {
                // OK reloads only if no matches are held yet, swapping the intro for the spinner.
                // If matches are already present, the screen is left as it is.
                Activity.RESULT_OK -> {
                    if (matchedContacts.isEmpty()) {
                        layoutFtue.visibility = View.GONE
                        progress.visibility = View.VISIBLE
                        loadPhoneContacts()
                    }
                }
                // Cancel clears the adapter and the matches and brings back the upload button and
                // the intro, returning the screen to its pre-upload state.
                Activity.RESULT_CANCELED -> {
                    adapter.viewContacts = ArrayList()
                    adapter.notifyDataSetChanged()
                    matchedContacts = ArrayList()
                    buttonProgress.visibility = View.GONE
                    btnUploadPhoneContacts.visibility = View.VISIBLE
                    showFtueHideProgress()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_contacts)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Hidden first so that the permission check below alone decides whether the intro shows.
        layoutFtue.visibility = View.GONE
        toolbar.setColor(TeamColorHelper.getTeamColor())

        // Must exist before rvContacts.setAdapter and before any load consumer touches the list.
        adapter = InvitationAdapter(this, repository)
        adapter.setHeader(InviteHeaderFactory(this))
        adapter.setFooter(InviteFooterProvider(this))

        rvContacts.setLayoutManager(LinearLayoutManager(this))
        rvContacts.setItemAnimator(AnimateChangesItemAnimator())
        rvContacts.addOnScrollListener(itemDecoration)
        rvContacts.setAdapter(adapter)

        // With permission, the spinner replaces the intro and the upload flag picks the load:
        // loadMatchedContacts when the flag is set, loadContactsFallback otherwise.
        if (PermissionUtils.hasContactsPermission(this)) {
            layoutFtue.visibility = View.GONE
            progress.visibility = View.VISIBLE
            if (AppPreferences.isAddressBookUploaded()) {
                loadMatchedContacts()
            } else {
                loadContactsFallback()
            }
        } else {
            showFtueHideProgress()
        }

        tvFindYourFriends.setOnClickListener(FindFriendsClickListener(this))
        btnUploadPhoneContacts.setOnClickListener(InviteContactsClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_invite_contacts, menu)
        val menuItem = menu.findItem(R.id.action_notification_settings)
        menuItem.setColor(TeamColorHelper.getTeamColor())
        searchMenuItem = menu.findItem(R.id.action_search)
        // The query listener and the search-click listener both receive this activity.
        searchView = searchMenuItem?.actionView as ProgressSearchView
        searchView?.setColor(TeamColorHelper.getTeamColor())
        searchView?.queryHint = getString(R.string.common_search)
        searchView?.setOnQueryTextListener(InviteContactsQueryListener(this))
        searchView?.setOnSearchClickListener(InviteContactsSearchClickListener(this))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification_settings -> {
                val intent = Intent(this@InviteContactsActivity, ContactsSettingsActivity::class.java)
                // Its result arrives in onActivityResult under the same code. The super call still
                // runs for every item, this one included.
                startActivityForResult(intent, 555)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** The upload finished (InviteContactsLoadConsumer): the list replaces the intro. */
    fun requestHideFtue() = hideFtueAndProgress()

    /** What the loaders, consumers and listeners of this screen reach. */
    companion object {
        fun getSearchView(activity: InviteContactsActivity): ProgressSearchView? = activity.searchView

        /** The list scrolled near its end: fetch the matched contacts from this offset on. */
        fun updateState(activity: InviteContactsActivity, offset: Int) = activity.fetchInvitationsPage(offset)

        /** The contacts permission was granted: upload the address book and show its matches. */
        fun uploadPhoneContacts(activity: InviteContactsActivity) = activity.loadPhoneContacts()

        fun getProgressView(activity: InviteContactsActivity): ListProgressView = activity.listProgress

        fun getLoadingIndicator(activity: InviteContactsActivity): ListProgressView = activity.listProgress

        // Swaps the reference rather than copying into the old list.
        fun setMatchedContacts(activity: InviteContactsActivity, contacts: ArrayList<MatchedContact>) {
            activity.matchedContacts = contacts
        }

        fun getMatchedContacts(activity: InviteContactsActivity): ArrayList<MatchedContact> = activity.matchedContacts

        fun getContactList(activity: InviteContactsActivity): ArrayList<MatchedContact> = activity.matchedContacts

        fun getScrollListener(activity: InviteContactsActivity): InviteContactsPageListener = activity.itemDecoration

        /** Phone contacts to invite, shown under the matches. */
        fun getDefaultContacts(activity: InviteContactsActivity): List<InvitationRowData> = activity.fetchInvitationRows()

        fun getAlreadyInvited(activity: InviteContactsActivity): List<InvitationRowData> = activity.fetchInvitationRows()

        fun getAdapter(activity: InviteContactsActivity): InvitationAdapter = activity.adapter

        /** An empty list brings the intro (with the upload button) back; otherwise the list shows. */
        fun updateEmptyState(activity: InviteContactsActivity) {
            if (activity.adapter.dataItemCount == 0) activity.showFtueHideProgress() else activity.hideFtueAndProgress()
        }

        // Same check as updateEmptyState.
        fun onContactsLoaded(activity: InviteContactsActivity) = updateEmptyState(activity)

        fun showEnabledState(activity: InviteContactsActivity) = activity.hideFtueAndProgress()

        fun showDisabledState(activity: InviteContactsActivity) = activity.showFtueHideProgress()
    }
}
