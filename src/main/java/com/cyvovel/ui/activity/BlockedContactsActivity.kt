/*
 * Lists the user's blocked contacts with paging, pull-to-refresh and an unblock action on each
 * row. onCreate tints the toolbar with the team colour, gives the adapter a footer and an unblock
 * listener, and attaches the recycler with a scroll listener before starting the first load. Every
 * load runs its callable on the io scheduler and delivers on the main thread, and each
 * subscription is kept in disposables. The listener and consumer classes reach the private state
 * only through the companion object, whose functions take the activity as an argument.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import com.cyvovel.ui.adapter.BlockedContactsAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.pro.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.TintHelper
import io.reactivex.Single

class BlockedContactsActivity : LegacyBaseActivity() {

    /**
     * Created in onCreate. The !! in getAdapter means a call made before then throws.
     */
    private var adapter: BlockedContactsAdapter? = null

    /**
     * Null until something stores it through setProgressView; getProgressView and getListProgress
     * both return it.
     */
    private var progressView: ListProgressView? = null

    /**
     * One instance, so the listener added to the recycler is the same one getScrollListener
     * returns.
     */
    private val scrollListener = BlockedContactsPageListener(this)

    /**
     * Hands the whole list to replaceContacts, and shows the empty text only when that list is
     * empty.
     */
    private fun setContacts(contacts: List<Contact>) {
        adapter?.replaceContacts(contacts)
        findViewById<TextView>(ViewIds.tvEmptyRequest).visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The offset goes to both the callable and the list consumer, so the consumer knows which page
     * it received.
     */
    private fun loadPage(offset: Int) {
        disposables.add(Single.fromCallable(BlockedContactsCallable(offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlockedContactsListConsumer(this, offset), BlockedContactsErrorConsumer(this)))
    }

    /**
     * The first load uses BlockedContactsLoader, a different callable from the paged loadPage.
     */
    private fun loadBlockedContacts() {
        disposables.add(Single.fromCallable(BlockedContactsLoader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlockedContactsLoadConsumer(this), ErrorLogConsumer4))
    }

    /**
     * Shows the progress bar before the unblock call starts; the result goes to
     * BlockedContactsResultConsumer.
     */
    private fun unblockContact(contact: Contact) {
        val progressBar = findViewById<ProgressBar>(ViewIds.progress)
        progressBar!!.visibility = View.VISIBLE
        disposables.add(Single.fromCallable(UnblockContactCallable(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlockedContactsResultConsumer(this), ErrorLogConsumerA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_contacts)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        TintHelper.setColor(findViewById<Toolbar>(ViewIds.toolbar), TeamColorHelper.getTeamColor())

        adapter = BlockedContactsAdapter(this, ArrayList())
        adapter?.setFooter(BlockedContactsViewFactory(this))
        adapter?.setUnblockListener(BlockedContactsItemClickListener(this))

        findViewById<RecyclerView>(ViewIds.rvBlockedContacts).adapter = adapter
        findViewById<RecyclerView>(ViewIds.rvBlockedContacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvBlockedContacts).addOnScrollListener(scrollListener)

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener(BlockedContactsRefreshListener(this))

        // Runs last, after the adapter and listeners exist, because the consumers reach them
        // through the companion.
        loadBlockedContacts()
    }

    /** What the consumers and listeners of this screen reach. */
    companion object {
        fun getAdapter(activity: BlockedContactsActivity): BlockedContactsAdapter = activity.adapter!!

        fun getProgressView(activity: BlockedContactsActivity): ListProgressView? = activity.progressView

        fun setProgressView(activity: BlockedContactsActivity, progressView: ListProgressView) {
            activity.progressView = progressView
        }

        /**
         * Returns the same field as getProgressView.
         */
        fun getListProgress(activity: BlockedContactsActivity): ListProgressView? = activity.progressView

        fun getScrollListener(activity: BlockedContactsActivity): BlockedContactsPageListener = activity.scrollListener

        /**
         * Same effect as setContacts below.
         */
        fun showContacts(activity: BlockedContactsActivity, contacts: List<Contact>) = activity.setContacts(contacts)

        fun setContacts(activity: BlockedContactsActivity, contacts: List<Contact>) = activity.setContacts(contacts)

        /** Loads the page of blocked contacts starting at offset (0 replaces the list). */
        fun loadContacts(activity: BlockedContactsActivity, offset: Int) = activity.loadPage(offset)

        /**
         * Despite its name this calls loadPage with the offset, exactly as loadContacts does, not
         * the first-load loadBlockedContacts.
         */
        fun loadBlockedContacts(activity: BlockedContactsActivity, offset: Int) = activity.loadPage(offset)

        fun unblock(activity: BlockedContactsActivity, contact: Contact) = activity.unblockContact(contact)
    }
}
