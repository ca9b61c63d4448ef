/*
 * Shows one event of a group as a feed screen. onCreate takes the Event and Group from the
 * launching intent and tints the toolbar and title with the group color. It then registers for
 * "updateEvent" broadcasts and binds the FAB menu, the participation prompt, the event rows and an
 * EventFragment in the container. bindEventContent fills the recurrence, date, location,
 * attendance and cover rows, and it runs again when participation changes or an update broadcast
 * arrives. The app bar's scroll offset turns swipe-to-refresh on or off and drives the FAB menu.
 * Subclasses supply the text of the invite button.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.RecurrentEventSummary
import com.cyvovel.model.entity.group.Group
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LayoutSetupActivity
import com.cyvovel.ui.component.EventAttendingView
import com.cyvovel.ui.component.fabMenu.FabMenu
import com.cyvovel.ui.component.fabMenu.FabMenuItems
import com.cyvovel.ui.fragment.EventFragment

import mewe.emoji.ui.widget.EmojiTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.Logger
import unnamed.ViewStyler
import unnamed.popFromHeap
import unnamed.setColor
import io.reactivex.Single

/**
 * The class implements OnOffsetChangedListener so it can add itself to the app bar in onResume and
 * remove itself in onPause.
 */
abstract class EventFeedActivity : LayoutSetupActivity(), AppBarLayout.OnOffsetChangedListener {

    /**
     * These fields are set in onCreate from the intent extras. Reading them earlier, or after
     * onCreate returned early, throws because the lateinit property is not initialized.
     */
    lateinit var group: Group
    lateinit var event: Event
    /**
     * The group color stays 0 until onCreate reads it. It tints the toolbar, title, info item, FAB
     * menu, chat FAB, attending view and invite button.
     */
    private var groupColor: Int = 0
    private var infoMenuItem: MenuItem? = null
    /**
     * The receiver is built once with the activity, so the same instance is registered in onCreate
     * and unregistered in onDestroy.
     */
    private val updateReceiver = EventUpdateReceiver(this)
    /**
     * One shared instance is handed to the attending view and exposed through
     * getAttendingListener.
     */
    private val attendingListener = EventAttendingListener(this)

    /**
     * Returns the string resource for the invite button that setInviteMembersVisible shows to
     * owners.
     */
    protected abstract fun getInviteButtonTextRes(): Int
    abstract fun initSubclassViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_feed)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        // Get the support ActionBar
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)

        val event: Event? = intent.popFromHeap("Event")
        val group: Group? = intent.popFromHeap("group")
        // If either extra is missing, the screen closes before anything is bound, and the lateinit
        // fields stay unset.
        if (event == null || group == null) {
            finish()
            return
        }

        this.group = group
        this.event = event
        // Links the event to its group before the FAB menu, the rows and the fragment below use
        // it.
        event.setGroup(group)

        groupColor = group.groupColor()

        findViewById<TextView>(ViewIds.tvTitle).setTextColor(groupColor)
        findViewById<TextView>(ViewIds.tvTitle).text = event.name

        findViewById<Toolbar>(ViewIds.toolbar).setColor(groupColor)

        // The receiver is registered only after event is assigned, because an update broadcast
        // rebinds the rows from event.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter("updateEvent"))

        bindViews()
    }

    private fun bindViews() {
        findViewById<EmojiTextView>(ViewIds.tvTitle).text = event.name
        findViewById<FabMenu>(ViewIds.fabMenu).setupMenu(groupColor, R.drawable.ic_edit, FabMenuItems().createFeedActions(this, group, event, null, null))

        val participation = event.participation
        // The attend prompt appears only when there is no participation yet or it is "Invited".
        // Any other value leaves the view at its layout visibility.
        if (participation == null || participation == "Invited") {
            findViewById<EventAttendingView>(ViewIds.eventAttendingView).showParticipation(groupColor, event.id, attendingListener)
            findViewById<EventAttendingView>(ViewIds.eventAttendingView).visibility = View.VISIBLE
        }
        bindEventContent(event)
        // Each bind places a new EventFragment for this event and group in the container,
        // replacing what was there.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, EventFragment.newInstance(event, group))
        fragmentTransaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 542 closes this screen. Any other result reaches
        // super alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 542) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_event, menu)
        val item = menu.findItem(R.id.action_info)
        item.setColor(groupColor)
        infoMenuItem = item
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                // The info item opens GroupEventInfoActivity. Every item, handled or not, still
                // goes to super.
                R.id.action_info -> GroupEventInfoActivity.start(this, group, event)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the onResume registration so offset callbacks stop while the screen is paused.
        findViewById<AppBarLayout>(ViewIds.appBarLayout).removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()

        val appBarLayout = findViewById<AppBarLayout>(ViewIds.appBarLayout)
        appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * The invite row shows only when it is requested and the user owns the event; otherwise it is
     * hidden. The unread check below runs in either case.
     */
    fun setInviteMembersVisible(isVisible: Boolean) {
        if (isVisible) {
            if (event.isOwner) {
                findViewById<LinearLayout>(ViewIds.layoutInviteMembers).visibility = View.VISIBLE
                ViewStyler.setRippleBackground(findViewById<Button>(ViewIds.btnInviteContacts), groupColor)
                findViewById<Button>(ViewIds.btnInviteContacts).setText(getInviteButtonTextRes())
                findViewById<Button>(ViewIds.btnInviteContacts).setOnClickListener(GroupClickListener(this))
            } else {
                findViewById<LinearLayout>(ViewIds.layoutInviteMembers).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.layoutInviteMembers).visibility = View.GONE
        }
        if (event.unreadPostsCount > 0) {
            // Marking the event read runs on the io scheduler, and UnreadCountResetObserver
            // handles the result on the main thread. Errors go to Logger.b, and the subscription
            // is kept in disposables. A count of 0 skips the request.
            disposables.add(Single.fromCallable(EventMarkReadCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnreadCountResetObserver(this), Logger::b)
            )
        }
    }

    private fun bindDetails(event: Event) {
        if (event.chatModeEnabled) {
            findViewById<FloatingActionButton>(ViewIds.fabChat).backgroundTintList = ColorStateList.valueOf(groupColor)
            findViewById<FloatingActionButton>(ViewIds.fabChat).visibility = View.VISIBLE
        } else {
            findViewById<FloatingActionButton>(ViewIds.fabChat).visibility = View.GONE
        }

        // Prefers the next occurrence label and falls back to dateTimeLabel when that label is
        // null.
        val dateTimeText = event.nextOccurenceTimeLabel ?: event.dateTimeLabel
        findViewById<TextView>(ViewIds.tvDate).text = dateTimeText

        // An empty location hides the whole location row instead of showing blank text.
        if (event.location.length > 0) {
            findViewById<TextView>(ViewIds.tvLocation).text = event.location
            findViewById<LinearLayout>(ViewIds.locationLayout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.locationLayout).visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.tvFullName).text = event.name
        // The contacts group shows "private" or "open" for the event; any other group shows its
        // own name.
        if (group.isContacts) {
            findViewById<TextView>(ViewIds.tvEventType).setText(if (event.isPrivate) R.string.event_type_private else R.string.event_open_type_display_value)
        } else {
            findViewById<TextView>(ViewIds.tvEventType).text = group.name()
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // Swipe-to-refresh works only at offset 0, when the app bar is fully expanded. Any scroll,
        // such as -10, turns it off.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isEnabled = i == 0

        // Offsets are 0 or negative. With a height of 300, an offset of -120 gives 120 < 300 and
        // hides the menu. An offset of -300 is not below the height, so it toggles the menu.
        val isFabExpanded = Math.abs(i) < appBarLayout.height
        setFabExpanded(isFabExpanded)
    }

    private fun bindEventContent(event: Event) {
        // Both branches set visibility, so a rerun after an update also hides the row when the
        // recurrence has been removed.
        if (event.recurrence != null) {
            findViewById<LinearLayout>(ViewIds.recurrentLayout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvRecurrency).text = RecurrentEventSummary(this).fromRecurrency(event.startDate, event.recurrence)
        } else {
            findViewById<LinearLayout>(ViewIds.recurrentLayout).visibility = View.GONE
        }

        findViewById<LinearLayout>(ViewIds.dateLayout).setOnClickListener(AddToCalendarClickListener(this, event))
        findViewById<FloatingActionButton>(ViewIds.fabChat).setOnClickListener(EventActionClickListener(this, event))

        // If findViewById finds no such view, it returns null and this block is skipped.
        findViewById<TextView>(ViewIds.tvAttendingState)?.run {
            if (event.participation != null) {
                text = event.displayParticipation
            } else {
                visibility = View.GONE
            }
        }

        // Owners get no participation row. For everyone else, a tap on the row goes to
        // EventParticipationClickListener with this event.
        if (event.isOwner) {
            findViewById<LinearLayout>(ViewIds.layoutParticipation).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.layoutParticipation).setOnClickListener(EventParticipationClickListener(this, event))
        }

        ImageLoader.loadContextWithFade(this, event.imageUrl,
                findViewById<ImageView>(ViewIds.ivEventCover))
        bindDetails(event)
    }

    /**
     * true (app bar not fully collapsed) hides the FAB menu. false toggles it, once for every
     * offset callback at full collapse.
     */
    private fun setFabExpanded(expanded: Boolean) {
        if (expanded) {
            findViewById<FabMenu>(ViewIds.fabMenu).hide()
        } else {
            findViewById<FabMenu>(ViewIds.fabMenu).toggle()
        }
    }

    /** The participation changed (EventAttendingListener): the event's rows are drawn again. */
    fun updateViews() = bindEventContent(event)

    companion object {
        // Gives code outside the class access to the private listener instance.
        fun getAttendingListener(activity: EventFeedActivity): EventAttendingListener = activity.attendingListener

        /** The event was updated (EventUpdateReceiver): its rows are drawn again. */
        fun populateViews(activity: EventFeedActivity) = activity.bindEventContent(activity.event)
    }
}
