/*
 * Lets the user pick contacts to suggest to another user, who is named by the intent's userId and
 * userName. onCreate wires the adapter, its header, a paging scroll listener and the
 * selected-contacts bar, then loads the suggestions. Each load runs on the io scheduler and is
 * delivered on the main thread. Selection lives in selectedIds, which decides the checked state of
 * every suggestion and whether the bar shows. Every subscription goes into disposables, and helper
 * classes reach the screen's state through the companion's static accessors.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import butterknife.ButterKnife
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.ContactSuggestionAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import kotlinx.android.synthetic.main.activity_contact_suggestion.*
import unnamed.AnimateChangesItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import io.reactivex.Maybe
import io.reactivex.Single
import unnamed.ValueConsumer

class SuggestContactsActivity : LegacyBaseActivity() {

    /**
     * Created in onCreate, and null before it runs.
     */
    private var adapter: ContactSuggestionAdapter? = null
    private var progressView: ListProgressView? = null
    internal var userId: String? = null
    internal var userName: String? = null
    /**
     * Holds the count set by setLoadedCount; it is not a list index.
     */
    private var position = 0
    /**
     * Ids of the chosen users. A suggestion counts as checked when its user's id is in this list.
     */
    internal val selectedIds = ArrayList<String>()
    /**
     * Loaded suggestions; setContacts swaps in a new list rather than changing this one.
     */
    private var suggestions: MutableList<ContactToSuggest> = ArrayList()
    /**
     * Created with the activity so refreshSuggestions can reset it. onCreate registers this same
     * instance on the list.
     */
    private val scrollListener = SuggestContactsPageListener(this)

    /**
     * Loads the page with index i on io and hands it to SuggestContactsResultConsumer2 on the main
     * thread, with ErrorLogConsumer62 for errors.
     */
    private fun loadSuggestions(i: Int) {
        disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(SuggestContactsLoader2(this, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), SuggestContactsResultConsumer2(this), ErrorLogConsumer62)
        )
    }

    /**
     * Acts only on a change of state. With no selection, a visible bar and its shadow are hidden;
     * with a selection, a gone bar and its shadow are shown. A bar that is INVISIBLE is left as it
     * is in both cases.
     */
    internal fun updateContactsVisibility() {
        if (selectedIds.isEmpty()) {
            if (contactsView.visibility == View.VISIBLE) {
                contactsView.visibility = View.GONE
                shadow.visibility = View.GONE
            }
        } else if (contactsView.visibility == View.GONE) {
            contactsView.visibility = View.VISIBLE
            shadow.visibility = View.VISIBLE
        }
    }

    /**
     * Resets the scroll listener so paging starts over. On error the same consumer type is given
     * null, so one consumer handles both the result and the failure.
     */
    private fun refreshSuggestions() {
        scrollListener.resetScroll()
        disposables.add(Single.fromCallable(SuggestContactsLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuggestContactsResultConsumer(this), { SuggestContactsResultConsumer(this).accept(null) })
        )
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_suggestion)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        userName = getIntent().getStringExtra("userName")
        userId = getIntent().getStringExtra("userId")
        // userName fills the format argument of the title string.
        setTitle(getString(R.string.contacts_suggestions_text_suggestions_for, userName))
        adapter = ContactSuggestionAdapter(this)
        adapter!!.setListener(SuggestContactsListener(this))
        adapter!!.setHeader(SuggestHeaderFactory(this))
        rvContacts.setLayoutManager(LinearLayoutManager(this))
        rvContacts.setItemAnimator(AnimateChangesItemAnimator())
        rvContacts.setAdapter(adapter)
        rvContacts.addOnScrollListener(scrollListener)
        contactsView.setOnGroupsContactsListener(SuggestContactsCallbacks(this))
        // The first load runs only after the list, its listeners and the contacts bar are in
        // place.
        refreshSuggestions()
    }

    /**
     * Builds a fresh list on each call, one Checkable per loaded suggestion, in order. For users
     * a, b and c with selectedIds [c], the result is unchecked, unchecked, checked. Each
     * suggestion must carry a user.
     */
    fun getCheckableSuggestions(): List<Checkable<ContactToSuggest>> {
        val list = ArrayList<Checkable<ContactToSuggest>>()
        for (suggest in suggestions) {
            list.add(Checkable(suggest, selectedIds.contains(suggest.user!!.id)))
        }
        return list
    }

    internal fun sendSuggestions() {
        // Nothing is sent when ensureConnected returns false.
        if (NetworkUtils.ensureConnected(this)) {
            // The send runs on io; its result goes to SuggestContactsResultConsumer3 on the main
            // thread, and errors go to ExceptionLogger2.
            disposables.add(Single.fromCallable(SuggestContactsSendCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SuggestContactsResultConsumer3(this), ExceptionLogger2)
            )
        }
    }

    /**
     * Runs the removal callable on io, then passes its result and the same contact to
     * SuggestContactsConsumer on the main thread.
     */
    internal fun removeSelectedContact(contact: Contact) {
        disposables.add(Single.fromCallable(RemoveSuggestedContactCallable(this, contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuggestContactsConsumer(this, contact), ErrorLogConsumer23.instance)
        )
    }

    /** The progress row at the head of the list, made by SuggestHeaderFactory. */
    internal var listProgress: ListProgressView? = null

    /**
     * Returns the same result as getCheckableSuggestions, under a second name.
     */
    internal fun getCheckableContacts() = getCheckableSuggestions()

    companion object {
        // The accessors the screen's loaders and consumers reach it through.
        @JvmStatic internal fun getAdapter(activity: SuggestContactsActivity) = activity.adapter
        @JvmStatic internal fun getSelectedIds(activity: SuggestContactsActivity) = activity.selectedIds
        @JvmStatic internal fun getUserId(activity: SuggestContactsActivity) = activity.userId
        @JvmStatic internal fun getScrollListener(activity: SuggestContactsActivity) = activity.scrollListener
        @JvmStatic internal fun getListProgress(activity: SuggestContactsActivity) = activity.listProgress
        @JvmStatic internal fun loadSuggestions(activity: SuggestContactsActivity, page: Int) = activity.loadSuggestions(page)
        @JvmStatic internal fun getSuggestions(activity: SuggestContactsActivity) = activity.suggestions
        // Returns the same list object as getSuggestions.
        @JvmStatic internal fun getContacts(activity: SuggestContactsActivity) = activity.suggestions
        // Stores a mutable copy, so later changes to the caller's list are not seen here.
        @JvmStatic internal fun setContacts(activity: SuggestContactsActivity, contacts: List<ContactToSuggest>) { activity.suggestions = contacts.toMutableList() }
        /** The size of the last loaded page, which the scroll listener is told. */
        @JvmStatic internal fun getPosition(activity: SuggestContactsActivity) = activity.position
        @JvmStatic internal fun setLoadedCount(activity: SuggestContactsActivity, count: Int) { activity.position = count }

        // onCreate reads both extras: userName for the title, and userId for the helpers through
        // getUserId.
        fun startWithUser(userId: String, userName: String, context: Context) {
            val intent = Intent(context, SuggestContactsActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }
}
