/*
 * Shows an event's participants tinted with the group colour, and in transfer mode returns the
 * picked participant to the caller. The event, the group and the transfer flag are read lazily
 * from the launch intent. onCreate checks the event, styles the toolbar and tabs, then calls
 * loadParticipants, which runs ParticipantCountsBatchCall on an io thread and passes the result to
 * ParticipantsLoadObserver on the main thread. A failed load opens a retry dialog whose action is
 * ActivityRefreshAction. The companion starts the screen for a result, with request 550 for
 * browsing or 222 for transfer.
 */
package com.cyvovel.component.eventParticipantList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.cyvovel.model.EventParticipant
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.MembersInviteActivity
import com.cyvovel.ui.activity.TransferOwnershipActivity
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.component.DelayTextListeners
import kotlinx.android.synthetic.main.activity_pager_tabs.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ThemeColors
import io.reactivex.Single

class EventParticipantsActivity() : LegacyBaseActivity() {

    /**
     * Takes two values in order: the first fills the segment after /event2/, and the second fills
     * the segment after participations/.
     */
    internal val countUrlFormat = "/event2/%s/participations/%s/count"

    //general
    private val eventLazy = lazy { intent.getParcelableExtra<Event>("Event") }
    /**
     * Both companion launchers set this extra, and the code below calls group methods without a
     * null check.
     */
    private val groupLazy = lazy { intent.getParcelableExtra<Group>("group") }
    /**
     * Defaults to false, so start, which sets no flag, opens the screen in normal mode.
     */
    private val transferOwnershipLazy =
            lazy { intent.getBooleanExtra("transfer_ownership", false) }
    private val tabsLazy = lazy { ArrayList<EventParticipantListFragment>() }
    /**
     * Created together with the activity; each loadParticipants dismisses it first, and a failed
     * load shows it.
     */
    internal val progressDialog = NoInternetDialogFragment.create()

    //attributes
    internal lateinit var searchMenuItem: MenuItem

    internal val event: Event?
        get() = eventLazy.value

    private val group
        get() = groupLazy.value

    internal val isTransferringOwnership
        get() = transferOwnershipLazy.value

    internal val tabs
        get() = tabsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pager_tabs)

        // Without an event there is nothing to load, so the screen shows an error and stops before
        // the toolbar, tabs and load are set up.
        if (event == null) {
            showGenericErrorMessage(true)
            return
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        ThemeColors.tintToolbar(toolbar, group.groupColor())

        tabLayout.setSelectedTabIndicatorColor(group.groupColor())

        // Keeps the default colour for unselected tabs and uses the group colour for the selected
        // one; the !! throws if the layout gives no tab text colours.
        tabLayout.setTabTextColors(
                tabLayout.tabTextColors!!.defaultColor,
                group.groupColor()
        )

        //hide stuff
        fabNew.visibility = View.GONE
        tabLayout.visibility = View.GONE

        // Set before the first load, so the dialog already has its retry action if that load
        // fails.
        progressDialog.retryAction = ActivityRefreshAction(this)


        loadParticipants()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_membership, menu)

        // searchMenuItem is lateinit and is set only here, so reading it before the menu is
        // created throws.
        searchMenuItem = menu.findItem(R.id.action_search)
        ThemeColors.tintMenuItem(searchMenuItem, group.groupColor())

        val searchView = (searchMenuItem.actionView as ProgressSearchView).apply {
            setColor(group.groupColor())
            queryHint = getString(
                    R.string.contacts_search_template,
                    getString(R.string.common_members)
            )
        }

        searchMenuItem.setOnActionExpandListener(SearchCollapseListener(this))

        DelayTextListeners.attachDelaySearchListener(searchView, SearchQueryListener(this))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.action_invite -> {
                    MembersInviteActivity.startWithEvent(this, group, event)
                    true
                }

                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Gives the same result extras as openParticipant; the class set on the intent does not change
     * where the result goes, because setResult always returns it to the caller.
     */
    fun onParticipantSelected(eventParticipant: EventParticipant) {
        val data = Intent(this, TransferOwnershipActivity::class.java).apply {
            putExtra("userName", eventParticipant.name)
            putExtra("userId", eventParticipant.id)
        }

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Transfer-ownership pick: the chosen participant goes back to the caller (request 222) as
     * userId and userName, and the screen closes.
     */
    fun openParticipant(participant: EventParticipant) {
        setResult(Activity.RESULT_OK, Intent().putExtra("userId", participant.id).putExtra("userName", participant.name))
        finish()
    }

    /**
     * Dismisses any earlier failure dialog and shows progress before each attempt, so a retry
     * starts from a clean screen.
     */
    internal fun loadParticipants() {
        progressDialog.dismiss()
        progressView.visibility = View.VISIBLE
        // doOnError runs on the main thread before the error consumer, so the screen switches to
        // the retry dialog and CallbackConsumer only logs the error.
        disposables.add(
                Single.fromCallable(ParticipantCountsBatchCall(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            progressView.visibility = View.GONE
                            progressDialog.show(supportFragmentManager, null)
                        }
                        .subscribe(
                                ParticipantsLoadObserver(this),
                                CallbackConsumer(LogErrorFunction)
                        )
        )
    }


    companion object Launcher {

        /**
         * Uses request 550 and sets no transfer flag, so the screen opens in normal mode.
         */
        fun start(context: Activity, group: Group, event: Event, count: Int) {
            context.startActivityForResult(
                    Intent(context, EventParticipantsActivity::class.java).apply {
                        putExtra("group", group)
                        putExtra("Event", event as Parcelable)
                        putExtra("count", count)
                    },
                    550
            )
        }

        /**
         * Request 222 matches the transfer pick in openParticipant; with transferOwnership set to
         * false, only the request code differs from start.
         */
        fun startForTransfer(context: Activity, group: Group, event: Event, count: Int, transferOwnership: Boolean) {
            context.startActivityForResult(
                    Intent(context, EventParticipantsActivity::class.java).apply {
                        putExtra("group", group)
                        putExtra("Event", event as Parcelable)
                        putExtra("count", count)
                        putExtra("transfer_ownership", transferOwnership)
                    },
                    222
            )

        }

    }

}
