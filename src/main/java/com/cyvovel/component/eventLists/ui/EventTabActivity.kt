/*
 * Shows one group's event lists as tabs in a ViewPager tied to a TabLayout. onCreate reads the
 * group, picker flag and event id from the intent, builds the Dagger component, injects the
 * presenter and calls initView; later work arrives through the GroupFeedView overrides, where
 * showPostCounts styles the screen and asks the presenter to loadTabs, and showGroupPosts fills
 * the pager. A local refreshAllEvents receiver stays registered from onCreate to onDestroy. In
 * picker mode a chosen event is returned to the caller through setResult and finish.
 */
package com.cyvovel.component.eventLists.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.interfaces.CoordinatorLayoutInViewPager
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import unnamed.CallPresenterFactory
import unnamed.DaggerEventTabComponent
import unnamed.EventListPresenterFactory
import unnamed.EventTab
import unnamed.EventTabComponent
import unnamed.GroupDataSourceFactory
import unnamed.GroupFeedView
import unnamed.ViewPresenterFactory
import unnamed.setColor

class EventTabActivity : BaseActivity(), GroupFeedView, CoordinatorLayoutInViewPager {
    /**
     * Set by component.inject in onCreate; touching it before then throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: EventListPresenter
    lateinit var component: EventTabComponent

    /**
     * Created with the activity; its retryAction is set in showPostCounts to re-run loadTabs.
     */
    private val loadingDialog = NoInternetDialogFragment.create()
    /**
     * Lazy, so the same receiver instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    private val broadcastReceiver by lazy { RefreshReceiver(this) }

    companion object {
        @JvmStatic
        fun start(context: Context, group: Group) {
            val intent = Intent(context, EventTabActivity::class.java)
            intent.putExtra("group", group)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForEventPicker(activity: Activity, eventId: String?) {
            val intent = Intent(activity, EventTabActivity::class.java)
            intent.putExtra("group", ContactsGroup.getInstance())
            intent.putExtra("event_picker_mode", true)
            intent.putExtra("eventId", eventId)
            activity.startActivityForResult(intent, 525)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // An OK result for 525 is copied as this activity's own result before it finishes,
            // passing it on to whoever started this screen; any other result is ignored.
            requestCode == 525 && resultCode == Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun showPostCounts(color: Int, titleRes: Int, withFab: Boolean) {
        // The button starts hidden; it reappears only through the offset listener below, so
        // without withFab it stays hidden.
        findViewById<FloatingActionButton>(ViewIds.fabNew).hide()
        if (withFab) {
            // Offset equal to minus the toolbar height means fully collapsed and hides the button,
            // zero shows it, values in between change nothing; for a 168 px toolbar, -168 hides
            // and 0 shows.
            findViewById<AppBarLayout>(ViewIds.appbarLayout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                when (verticalOffset) {
                    -findViewById<Toolbar>(ViewIds.toolbar).height -> findViewById<FloatingActionButton>(ViewIds.fabNew).hide()
                    0 -> findViewById<FloatingActionButton>(ViewIds.fabNew).show()
                }
            }
            findViewById<FloatingActionButton>(ViewIds.fabNew).backgroundTintList = ColorStateList.valueOf(color)
            findViewById<FloatingActionButton>(ViewIds.fabNew).setOnClickListener { presenter.onCreateEventClicked() }
        }
        findViewById<TabLayout>(ViewIds.tabLayout).setSelectedTabIndicatorColor(color)
        // Keeps the existing default colour for unselected tabs and uses the group colour for the
        // selected one; skipped when no text colours are set.
        findViewById<TabLayout>(ViewIds.tabLayout).tabTextColors?.let {
            findViewById<TabLayout>(ViewIds.tabLayout).setTabTextColors(it.defaultColor, color)
        }
        setTitle(titleRes)
        findViewById<Toolbar>(ViewIds.toolbar).setColor(color)
        loadingDialog.retryAction = {
            presenter.loadTabs()
        }
        presenter.loadTabs()
    }

    override fun showEmpty() {
        findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.GONE
        // Shows the dialog whose retryAction re-runs loadTabs once showPostCounts has run.
        loadingDialog.show(supportFragmentManager, "")
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

    /**
     * Reading this detaches the pager's behaviour and returns it, so a second read gives null
     * until setLayoutBehaviourToViewPager puts one back.
     */
    override val layoutBehaviourInViewPager: CoordinatorLayout.Behavior<*>? get() {
        val params = findViewById<ViewPager>(ViewIds.viewPager).layoutParams as CoordinatorLayout.LayoutParams
        val behaviour = params.behavior
        params.behavior = null
        return behaviour
    }

    override fun showLoading() {
        showGenericErrorMessage(true)
    }

    override fun hideLoading() {
        // showGroupPosts and showEmpty hide this progress view again.
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
        findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pager_tabs)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Both start methods put group; without it this fails, as the value is assigned to a
        // non-null type.
        val group: Group = intent.getParcelableExtra("group")
        val pickerMode = intent.getBooleanExtra("event_picker_mode", false)
        val eventId = intent.getStringExtra("eventId")
        // Must be built and injected before presenter is used; the factories receive the group,
        // picker flag and event id read above.
        component = DaggerEventTabComponent.builder()
            .appComponent((application as App).component)
            .groupDataSourceFactory(GroupDataSourceFactory(group))
            .callPresenterFactory(CallPresenterFactory(this, pickerMode))
            .eventListPresenterFactory(EventListPresenterFactory(this, group, pickerMode))
            .viewPresenterFactory(ViewPresenterFactory(this, eventId))
            .build()
        component.inject(this)
        presenter.initView()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("refreshAllEvents"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver first, so no refresh reaches the presenter once it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        presenter.destroy()
    }

    override fun setLayoutBehaviourToViewPager(layoutBehaviour: CoordinatorLayout.Behavior<*>?) {
        val params = findViewById<ViewPager>(ViewIds.viewPager).layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = layoutBehaviour
    }

    override fun showGroupPosts(posts: List<EventTab?>, group: Group?, pickerMode: Boolean) {
        // Null tabs are dropped, so every index below refers to the filtered list, not to posts.
        val tabTypes = posts.filterNotNull()
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

        // A limit equal to the tab count keeps every tab's fragment alive while the user swipes.
        findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = tabTypes.size
        findViewById<ViewPager>(ViewIds.viewPager).adapter = TabPagerAdapter(this, tabTypes, group!!, pickerMode, supportFragmentManager)
        // Tabs are created from the adapter here; their titles are then replaced below.
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById(ViewIds.viewPager))
        tabTypes.forEachIndexed { i, tabType ->
            findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)?.let { tab ->
                tab.text = getString(tabType.getLabelRes())
                // A badge count is appended in brackets, so a label Events with count 3 becomes
                // Events (3).
                tabType.badgeCount?.let {
                    tab.text = "${tab.text} ($it)"
                }
            }
        }
        findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.VISIBLE
        loadingDialog.dismiss()
    }

    /**
     * Hands group id, event id, event name and colour back to the caller with RESULT_OK and
     * closes.
     */
    override fun showNotification(groupId: String, eventId: String, eventName: String, color: Int) {
        val res = Intent()
        res.putExtra("groupId", groupId)
        res.putExtra("eventId", eventId)
        res.putExtra("eventName", eventName)
        res.putExtra("color", color)
        setResult(Activity.RESULT_OK, res)
        finish()
    }
}
