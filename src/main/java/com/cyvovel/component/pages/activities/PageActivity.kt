/*
 * Shows one page's screen: a header with title, cover, avatar and follow or options controls, a
 * tab bar whose tabs swap fragments in one container, and a banned state that hides all of these.
 * onCreate reads pageId and pageName from the launching intent, builds a MediaController through
 * DaggerComponent with PageViewCallbacks wrapping this activity, and asks it to load the page. The
 * controller then drives the screen through the PageViewCallback overrides such as showPage,
 * openPage and showFragment. isFollower and isBanned, set by those callbacks, are read again by
 * onCreateOptionsMenu and onOffsetChanged, so the report item and pull-to-refresh follow the
 * latest page state. The two local broadcast receivers registered in onCreate are unregistered in
 * onDestroy.
 */
package com.cyvovel.component.pages.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import com.cyvovel.application.App
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.base.LayoutSetupActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_page.*
import unnamed.ActionSelectionListener
import unnamed.DaggerComponent
import unnamed.FragmentAnimationDirection
import unnamed.FragmentType
import unnamed.ReportDialogs
import unnamed.MediaController
import unnamed.PageInfoFragment
import unnamed.PageInvitationNotificationFactory
import unnamed.PageViewCallback
import unnamed.PageViewCallbacks
import unnamed.PhotoStreamFragment
import unnamed.ScreenUtils
import unnamed.ThemeManager
import unnamed.ViewStyler
import unnamed.setColor

class PageActivity : LayoutSetupActivity(), PageViewCallback, AppBarLayout.OnOffsetChangedListener {

    internal lateinit var pageId: String
    private lateinit var pageName: String
    /**
     * Stays null until showPage, refresh2 or hideProgress3 runs. onCreateOptionsMenu tests for
     * false, so null keeps the report item hidden.
     */
    private var isFollower: Boolean? = null
    /**
     * Null means not yet known. onCreateOptionsMenu and onOffsetChanged only test for true, so
     * null behaves like not banned.
     */
    private var isBanned: Boolean? = null
    private var mediaController: MediaController? = null
    /**
     * One dialog per activity instance, shared by clearSelection and showNoInternetDialog.
     * onCreate gives it a RefreshPageAction as its retry action.
     */
    private val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Set in onCreateOptionsMenu and null before the menu exists, which is why every visibility
     * change checks it first.
     */
    private var reportMenuItem: MenuItem? = null
    /**
     * Page colour from ThemeManager, read first in onCreate because the toolbar, title, tabs and
     * report item are all tinted with it.
     */
    internal var toolbarColor: Int = 0
    /**
     * Registered in onCreate for "newPageNotification" broadcasts.
     */
    private val newPageReceiver = NotificationBroadcastReceiver(this)
    /** PageUnfollowTracker's "pageUnFollow": this page, once unfollowed, offers Follow again in place of its options. */
    private val unfollowReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // TextUtils.equals accepts nulls, so a broadcast without a pageId extra, or one for
            // another page, is ignored.
            if (TextUtils.equals(intent.getStringExtra("pageId"), pageId)) hideProgress3()
        }
    }

    @Inject
    lateinit var pageInvitationNotificationHandler: PageInvitationNotificationFactory

    /**
     * Null until onCreate builds the controller.
     */
    val presenter: MediaController?
        get() = mediaController

    private fun notifyPageInvitation() {
        // Cancels any pending invitation notification keyed by this pageId. It is called last in
        // onCreate, after pageId has been read.
        pageInvitationNotificationHandler.cancel(pageId)
    }

    fun detachPresenter() {
        // Asks the controller to load the page again. Does nothing if the controller has not been
        // built.
        mediaController?.reloadPage()
    }

    override fun clearSelection() {
        noInternetDialog.show(supportFragmentManager, "")
    }

    override fun setRefreshing(refreshing: Boolean) {
        newNotificationsIndicator.visibility = if (refreshing) VISIBLE else GONE
    }

    override fun showProgress2() {
        // The selected tab's indicator and text use the page colour. Unselected text uses the
        // theme's textColor attribute.
        tabLayout.setSelectedTabIndicatorColor(toolbarColor)
        tabLayout.setTabTextColors(ViewStyler.styleTextColor(this, android.R.attr.textColor), toolbarColor)
        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
    }

    override fun hideProgress3() {
        // Not-following state: the Follow button is shown with a click listener, the report item
        // is offered and options are hidden. refresh2 sets the exact opposite.
        isFollower = false
        follow.visibility = VISIBLE
        follow.setOnClickListener(RefreshClickListener(this))
        // If the menu is not created yet, onCreateOptionsMenu later derives the same visibility
        // from isFollower.
        if (reportMenuItem != null) reportMenuItem?.isVisible = true
        options.visibility = GONE
    }

    override fun refresh2() {
        isFollower = true
        follow.visibility = GONE
        if (reportMenuItem != null) reportMenuItem?.isVisible = false
        options.visibility = VISIBLE
        options.setOnClickListener(PageMenuClickListener(this))
    }

    override fun openPage(stringResId: Int, select: Boolean, fragmentType: FragmentType) {
        tabLayout.addTab(tabLayout.newTab().apply {
            setText(stringResId)
            if (select) {
                select()
            }
            tag = fragmentType
        })
    }

    fun showNoInternetDialog() {
        noInternetDialog.show(supportFragmentManager, "")
    }

    fun hideProgress4() {
        // Hides the loading indicator shown in onCreate, together with the toolbar shadow.
        progressView.visibility = GONE
        toolbarShadowView.visibility = GONE
    }

    override fun showPage(page: Page) {
        // The title comes from the pageName intent extra, not from page.name().
        tvTitle.text = pageName
        if (page.isVerified) {
            // setCompoundDrawables needs explicit bounds, so the checkmark is sized to
            // normal_icon_size. It goes in the left slot for RTL layouts and the right slot
            // otherwise.
            val drawableSize = resources.getDimensionPixelSize(R.dimen.normal_icon_size)
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_checkmark)
            drawable?.setBounds(0, 0, drawableSize, drawableSize)
            tvTitle.setCompoundDrawables(if (ScreenUtils.isRtlLayout) drawable else null,
                    null,
                    if (ScreenUtils.isRtlLayout) null else drawable,
                    null)
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
        ImageLoader.loadContextWithFade(this, page.coverPhotoUrl(), ivPageCover)
        ImageLoader.loadWithPlaceholderResource(this, page.profilePhotoUrl(), ivPageIcon, 0)
        // Avatar and cover click actions are attached only when the page has a non-null name.
        page.let { page1 ->
            page1.name()?.let { name1 ->
                ivPageIcon.clickWithDebounce(ProfileAvatarAction(name1, this@PageActivity, page1))
                ivPageCover.clickWithDebounce(CoverAvatarAction(name1, this@PageActivity, page1))
            }
        }
        // Owners and admins get the notifications button, with no follow or options control.
        // isFollower is set to true so the report item stays hidden.
        notifications.visibility = if (page.isOwner || page.isAdmin) VISIBLE else GONE
        if (page.isOwner || page.isAdmin) {
            follow.visibility = GONE
            options.visibility = GONE
            isFollower = true
        } else {
            // For everyone else, the follower flag picks the options state (refresh2) or the
            // Follow state (hideProgress3).
            if (page.isFollower) refresh2() else hideProgress3()
        }
        share.setOnClickListener(InviteMembersClickListener(this, page))
        notifications.setOnClickListener(NotificationsClickListener(this, page))
        // Only a FEED fragment that has already been added gets the new page data. Its tag is
        // expected to belong to a PageInfoFragment.
        supportFragmentManager.findFragmentByTag(FragmentType.FEED.name)?.run {
            (this as PageInfoFragment).bindAvatar(page)
        }
        // This runs after the follow state above, so a banned, non-followed page first shows the
        // report item in hideProgress3 and then hides it here. Scroll flags of 0 keep the
        // collapsing toolbar from scrolling away.
        if (page.isBanned) {
            isBanned = true
            layoutBanned.visibility = VISIBLE
            container.visibility = GONE
            tabLayout.visibility = GONE
            headerActionsView.visibility = GONE
            swipeRefreshLayout.isEnabled = false
            if (reportMenuItem != null) reportMenuItem?.isVisible = false
            hideProgress4()
            val params = collapsing_toolbar_layout.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
        } else {
            isBanned = false
            layoutBanned.visibility = GONE
            container.visibility = VISIBLE
            tabLayout.visibility = VISIBLE
            headerActionsView.visibility = VISIBLE
            swipeRefreshLayout.isEnabled = true
            val params = collapsing_toolbar_layout.layoutParams as AppBarLayout.LayoutParams
            // Not banned: the header scrolls and collapses again. The report item keeps whatever
            // the follow state set.
            params.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
    }

    override fun showEmpty() {
        showGenericError()
    }

    override fun injectDependencies() {
        App.component.inject(this)
    }

    override fun showFragment(fragment: Fragment, type: FragmentType, direction: FragmentAnimationDirection) {
        val fragmentExists: Boolean
        // Fragments are cached in the manager under type.name. A cached fragment is reused and the
        // passed-in one is ignored.
        val cachedFragment = supportFragmentManager.findFragmentByTag(type.name)
        fragmentExists = cachedFragment != null
        val fragmentToAdd: Fragment = cachedFragment ?: fragment
        // The visible tab fragment that is replaced by the one being shown
        val previousFragment = supportFragmentManager.fragments.firstOrNull { it.isVisible && it is ActionSelectionListener && it != fragmentToAdd }
        supportFragmentManager.beginTransaction().apply {
            if (previousFragment != null) {
                // Animations apply only when a fragment is being replaced. RTL slides use the left
                // animations, any other direction except NO_ANIMATION uses the right ones.
                if (direction != FragmentAnimationDirection.NO_ANIMATION) setCustomAnimations(if (direction == FragmentAnimationDirection.RTL) R.anim.slide_in_left else R.anim.slide_in_right, if (direction == FragmentAnimationDirection.RTL) R.anim.slide_out_left else R.anim.slide_out_right)
                (previousFragment as ActionSelectionListener).onActionSelected()
                // Detaching keeps the fragment in the manager, so findFragmentByTag finds it on
                // the next switch to that type.
                detach(previousFragment)
            }
            if (fragmentExists) {
                attach(fragmentToAdd)
                // Only a reattached PHOTOS fragment gets initPresenter. A newly added fragment
                // does not.
                if (type == FragmentType.PHOTOS) {
                    (cachedFragment as PhotoStreamFragment).initPresenter()
                }
            } else {
                add(R.id.container, fragment, type.name)
            }
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 549 with RESULT_OK closes this screen. Every other result is ignored.
        if (requestCode == 549 && resultCode == Activity.RESULT_OK) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarColor = ThemeManager.getPageColor(this)
        // Both extras are written by Launcher.start under the same keys.
        pageId = intent.getStringExtra("pageId")
        pageName = intent.getStringExtra("pageName")
        setContentView(R.layout.activity_page)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setColor(toolbarColor)
        noInternetDialog.retryAction = RefreshPageAction(this)
        progressView.visibility = VISIBLE
        tvTitle.setTextColor(toolbarColor)
        tvTitle.text = pageName
        // Each activity builds its own component. PageViewCallbacks(this) is how the controller
        // reaches the callbacks of this class.
        mediaController = DaggerComponent.builder().appComponent(App.component).pageViewCallbacks(PageViewCallbacks(this)).build().mediaController
        // Loading starts immediately. The progress view stays visible until hideProgress4 runs.
        mediaController?.loadPage(pageId)
        // Passing false means only fragments directly in this activity's manager are tracked, not
        // nested ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentVisibilityCallbacks(this), false)
        LocalBroadcastManager.getInstance(this).registerReceiver(newPageReceiver, IntentFilter("newPageNotification"))
        LocalBroadcastManager.getInstance(this).registerReceiver(unfollowReceiver, IntentFilter("pageUnFollow"))
        notifyPageInvitation()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_page_non_followed, menu)
        reportMenuItem = menu.findItem(R.id.report).apply { setColor(toolbarColor) }
        // Reapplies the follow state, since the menu can be created after showPage. Example:
        // isFollower false and isBanned null gives a visible item, while isFollower null gives a
        // hidden one.
        if (reportMenuItem != null) reportMenuItem?.isVisible = isFollower == false && isBanned != true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Releases the controller before the receivers are removed.
        mediaController?.destroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newPageReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unfollowReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.report -> {
                ReportDialogs.showReportPageDialog(this, toolbarColor, pageId, false)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun onPause() {
        super.onPause()
        // The offset listener is attached only between onResume and onPause.
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh works only with the app bar fully expanded and the page not banned.
        // Example: an offset of -40 disables it.
        swipeRefreshLayout.isEnabled = verticalOffset == 0 && isBanned != true
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: BaseActivity, id: String, name: String) {
            val intent = Intent(context, PageActivity::class.java)
                    .apply {
                        putExtra("pageId", id)
                        putExtra("pageName", name)
                    }
            context.startActivity(intent)
        }
    }
}
