/*
 * Shows another user's contacts as a paged list. onCreate reads the user's id, names, suggestion
 * flag and colour from the intent extras. It then builds the adapter with an optional
 * suggest-contacts header and a progress footer, and loads the first data. refreshContacts resets
 * the scroll listener and fetches again, while requestContacts fetches one page. Both run off the
 * main thread, deliver results on it and read the activity's fields, directly or through the
 * companion accessors.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.ContactsAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.util.TeamColorHelper
import unnamed.AnimateChangesItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single

class UserContactsActivity : LegacyBaseActivity() {
    /**
     * Assigned by ListProgressViewFactory.createView when the adapter builds its footer; reading
     * it before then throws.
     */
    lateinit var listProgress: ListProgressView
    /**
     * Null until onCreate builds it; the !! uses below depend on that order.
     */
    internal var adapter: ContactsAdapter? = null
    internal var userName: String? = null
    internal var userId: String? = null
    /**
     * UserContactsTask serves as the list's scroll listener, and RetryClickListener passes its
     * scrollY as the page to request.
     */
    internal val scrollListener = UserContactsTask(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_contacts)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // A bundle of extras is required; opening this screen without one throws here.
        val extras = intent.extras!!
        //initializing and loading extras
        userId = extras.getString("userId")
        val userFirstName = extras.getString("userFirstName")
        userName = extras.getString("userName")
        val canSuggestContacts = extras.getBoolean("canSuggestContacts")
        // With no groupColor extra the team colour is used. The same colour tints the toolbar and
        // the suggest header.
        val teamColor = intent.getIntExtra("groupColor", TeamColorHelper.getTeamColor())
        findViewById<Toolbar>(ViewIds.toolbar).setColor(teamColor)
        //End of setting initial data
        title = String.format(getString(R.string.user_profile_text_user_contacts_title_pattern), userFirstName)
        adapter = ContactsAdapter(this)
        // getBoolean gives false when the extra is absent, so the header is shown only on an
        // explicit true.
        if (canSuggestContacts) {
            adapter!!.setHeader(SuggestContactsViewFactory(this, teamColor))
        }
        // The footer is always set, since listProgress and retry depend on it.
        adapter!!.setFooter(ListProgressViewFactory(this))
        findViewById<RecyclerView>(ViewIds.rvContacts).addOnScrollListener(scrollListener)
        findViewById<RecyclerView>(ViewIds.rvContacts).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(ViewIds.rvContacts).itemAnimator = AnimateChangesItemAnimator()
        // The adapter is set last, after the header, footer, layout manager and animator are in
        // place.
        findViewById<RecyclerView>(ViewIds.rvContacts).adapter = adapter
        //Now we can request contacts
        refreshContacts()
    }

    /**
     * Loads one page on the io scheduler. UserContactsListConsumer gets the result and
     * UserContactsErrorHandler the error, both on the main thread. It is also reached through
     * retry and the companion's loadPage.
     */
    internal fun requestContacts(page: Int) {
        disposables.add(Single.fromCallable(UserContactsCallable2(this, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserContactsListConsumer(this),
                        UserContactsErrorHandler(this)
                )
        )
    }

    private fun refreshContacts() {
        // The scroll listener is reset before the fresh fetch, so its state from an earlier load
        // does not carry over. ContactsConsumer and UserContactsErrorConsumer get the outcome on
        // the main thread.
        scrollListener.reset()
        disposables.add(Single.fromCallable(UserContactsCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactsConsumer(this),
                        UserContactsErrorConsumer(this)
                )
        )
    }

    /**
     * Static accessors for helper classes; loadPage is the same as calling requestContacts.
     */
    companion object {
        @JvmStatic internal fun getUserId(activity: UserContactsActivity) = activity.userId
        @JvmStatic internal fun getUserName(activity: UserContactsActivity) = activity.userName
        @JvmStatic internal fun getAdapter(activity: UserContactsActivity) = activity.adapter
        @JvmStatic internal fun getScrollListener(activity: UserContactsActivity) = activity.scrollListener
        @JvmStatic internal fun loadPage(activity: UserContactsActivity, page: Int) = activity.requestContacts(page)
    }
}
