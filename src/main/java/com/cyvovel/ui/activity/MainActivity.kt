/*
 * Runs the app's main screen: a tab switcher of sections, one fragment per section kept in a
 * shared container, and a toolbar menu and floating action menu that change with the chosen
 * section. onCreate picks the starting section and builds the switcher items from the cached user
 * info and counters, in that order. It then shows that section's fragment and matches the toolbar
 * and action menu to it. Each switcher item carries its Section ordinal as its type, and each
 * section fragment is added with its Section name as tag, so later lookups from the switcher's
 * current item or from the fragment manager lead back to the same section. Most background work
 * (counter refreshes, group alert checks, server calls) runs on Rx schedulers and is added to the
 * activity's disposables. When no user info is cached, onCreate stops before building anything.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.application.DataManager
import com.cyvovel.application.UserSessionManager
import com.cyvovel.common.android.setVisible
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.fabMenu.FabMenu
import com.cyvovel.ui.component.fabMenu.FabMenuItems
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherItem
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView
import com.cyvovel.ui.component.options.GroupOptionsFragment
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.ui.fragment.NotificationsFragment
import com.cyvovel.ui.fragment.ProUnsupportedFragment
import com.cyvovel.ui.fragment.base.BaseChatThreadsFragment
import com.cyvovel.util.TeamColorHelper
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import mewe.emoji.ui.widget.EmojiTextView
import unnamed.AccountTypeProvider
import unnamed.AppPreferences
import unnamed.AuthSession
import unnamed.UnreadBadgeUpdater
import unnamed.ChatCountersApi
import unnamed.ContactsConfig
import unnamed.CountersRepository
import unnamed.DeepLinkHandler
import unnamed.EmojiUpdateManager
import unnamed.InviteContactsLauncher
import unnamed.LayerTypeAnimatorListener
import unnamed.MainScreenHost
import unnamed.MainThread
import unnamed.PlayServicesChecker
import unnamed.FcmPostNotificationCreator as PostNotificationHandler
import unnamed.RatingDialogs
import unnamed.SchedulersProvider
import unnamed.ScreenUtils
import unnamed.Sentinels
import unnamed.SessionEventHandler
import unnamed.Tasks
import unnamed.ThemeManager
import unnamed.ViewStyler
import io.reactivex.schedulers.Schedulers
import unnamed.revealAnimator
import unnamed.setColor
import unnamed.setIconColor

/**
 * Main activity with tab switcher, fragment viewer and menu.
 *
 */
class MainActivity : LegacyBaseActivity(), Sentinels.MessageSink {

    /**
     * These lateinit fields are set by App.component.inject in onCreate, after setContentView, so
     * reading any of them before that call throws.
     */
    @Inject lateinit var emojiUpdateManager: EmojiUpdateManager
    @Inject lateinit var sessionEventHandler: SessionEventHandler
    @Inject lateinit var schedulersProvider: SchedulersProvider
    /**
     * Started in onCreate with this activity, before the user check, and resumed on every
     * onResume.
     */
    @Inject lateinit var applicationEventHandler: UserSessionManager
    /**
     * Only used to log a registration when the activity is launched with isNewlyRegistered set.
     */
    @Inject lateinit var appStatistic: AuthSession
    /**
     * Used to cancel notifications for the "contacts" key when the home section shows the
     * HOME_FEED variant of ProUnsupportedFragment.
     */
    @Inject lateinit var postNotificationHandler: PostNotificationHandler

    /**
     * Read from the launch extras; when true, the first section is OPTIONS instead of HOME or
     * COMMUNITIES.
     */
    private var openedFromTeamSwitching: Boolean = false

    /**
     * Set in setupSwitcherSection to whether the shown MainScreenHost is not active, and applied
     * to the app bar shadow view; read from outside through isShadowVisible.
     */
    private var shadowVisible: Boolean = false

    /**
     * These menu items stay null until onCreateOptionsMenu runs, which can be after onCreate's
     * first updateToolbar call. updateToolbar reaches them only through safe calls, so earlier
     * calls leave the menu as inflated.
     */
    private var chatRequestsItem: MenuItem? = null
    private var markAllChatsSeenItem: MenuItem? = null
    private var notificationSettingsItem: MenuItem? = null
    private var searchItem: MenuItem? = null
    /**
     * Both flags come from the launch extras and default to false; isNewlyRegistered decides
     * whether the invite prompt may open and the registration is logged.
     */
    var isNewlyLoggedIn: Boolean = false
    var isNewlyRegistered: Boolean = false

    /**
     * Set only when the rate dialog is actually shown, so the dialog opens at most once per
     * activity instance even though onResume runs many times; resumes where the preference says no
     * keep checking.
     */
    private var resumeInitDone: Boolean = false

    // Dialogs.
    private var permissionDialog: InviteContactsLauncher? = null

    /**
     * Ordinals serve as switcher item types and are turned back into sections with
     * Section.values(), and names serve as fragment tags, so renaming or reordering entries
     * changes both mappings.
     */
    enum class Section {
        HOME, COMMUNITIES, CHAT_THREADS, NOTIFICATIONS, OPTIONS
    }

    /**
     * Created from the app's Retrofit instance when the activity is constructed; only used to
     * delete chat counters on the server.
     */
    private val chatCountersService: ChatCountersApi =
        App.component.retrofit.create(ChatCountersApi::class.java)
    /**
     * Builds the action lists that setupFabMenu hands to the floating menu.
     */
    private val fabMenuItemProvider = FabMenuItems()
    /**
     * One receiver is registered for two local broadcast actions in onCreate and removed for both
     * by the single unregister in onDestroy.
     */
    private val updateReceiver = CountersUpdateReceiver(this)

    /**
     * Deletes chat counters on the server on the io scheduler. ResetChatCountersRunnable runs in
     * doOnComplete, before the hop to the main thread, so it runs on the thread where the request
     * completes; MarkAllChatsReadRunnable then runs on the main thread. Failures go to
     * ExceptionLogger.
     */
    private fun markAllChatsAsSeen() {
        this.disposables.add(
            this.chatCountersService.deleteChatCounters()
                .subscribeOn(Schedulers.io())
                .doOnComplete(ResetChatCountersRunnable)
                .observeOn(MainThread.scheduler())
                .subscribe(
                    MarkAllChatsReadRunnable(this),
                    ExceptionLogger
                )
        )
    }

    /**
     * Computes tab counters with TabCountersCallable on the io scheduler and passes them on the
     * main thread to SwitcherCountersConsumer, which is given the switcher view. Alongside,
     * UnreadBadgeUpdater.updateBadge is subscribed on io with no handlers. Both subscriptions are
     * added to the disposables together, and each call adds two more.
     */
    private fun subscribeSwitcherCounters() {
        this.disposables.addAll(
            io.reactivex.Observable.fromCallable(TabCountersCallable)
                .subscribeOn(this.schedulersProvider.io())
                .observeOn(this.schedulersProvider.mainThread())
                .subscribe(SwitcherCountersConsumer(FragmentSwitcherRefreshReference(this.findViewById<View>(ViewIds.fragmentSwitcherView) as FragmentSwitcherView))),
            UnreadBadgeUpdater.instance.updateBadge(this).subscribeOn(this.schedulersProvider.io()).subscribe()
        )
    }

    /**
     * Called from subscribeCounters before the switcher counters are recomputed.
     */
    private fun refreshCounters() {
        CountersRepository.subscribeCounters()
    }

    /**
     * Runs MainActivityTeamPlanCheck off the main thread and passes its result to
     * MainActivityLoginConsumer on the main thread; errors go to GroupAlertErrorConsumer. Called
     * once from onCreate after the switcher is populated.
     */
    private fun observeGroupAlert() {
        this.disposables.add(
            io.reactivex.Observable.fromCallable(MainActivityTeamPlanCheck(this))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.scheduler())
                .subscribe(MainActivityLoginConsumer(this), GroupAlertErrorConsumer.INSTANCE)
        )
    }

    /**
     * Rebuilds the switcher from the current user info and counters while keeping the selected
     * tab, then rematches the toolbar and fab. Without cached user info it only arms the recreate
     * callback.
     */
    private fun refreshSwitcher() {
        val userInfo = UserInfoCache.getUserInfo()
        if (userInfo == null) {
            setLayoutCallback(true)
            return
        }

        // Read before populateSwitcher replaces the items, so the previous selection is carried
        // over as the section's ordinal.
        val currentItem = findViewById<FragmentSwitcherView>(ViewIds.fragmentSwitcherView).currentItem
        val section = Section.values()[currentItem.type]
        populateSwitcher(getAvailableSections(userInfo), section)
        updateToolbar(currentItem, section)
        setupFabMenu(section)
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and injection must
     * happen before applicationEventHandler or any other injected field is used. populateSwitcher
     * must run before updateToolbar reads the switcher's current item. The early return without
     * user info skips everything after it, including receiver registration and the fragment
     * lifecycle callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)
        setSupportActionBar(this.findViewById(ViewIds.toolbar))

        App.component.inject(this)
        this.findViewById<Toolbar>(ViewIds.toolbar).setColor(TeamColorHelper.getTeamColor())

        // Missing extras leave all three flags false.
        val extras = intent.getExtras()
        if (extras != null) {
            this.isNewlyLoggedIn = extras.getBoolean("isNewlyLoggedIn", false)
            this.isNewlyRegistered = extras.getBoolean("isNewlyRegistered", false)
            this.openedFromTeamSwitching = extras.getBoolean("opened_from_team_switching", false)
        }

        // Runs before the user check below, so it runs even when the screen is not built.
        this.applicationEventHandler.start(this)

        // For example, a launch with opened_from_team_switching true opens OPTIONS. Otherwise a
        // normal access type opens HOME, and any other access type opens COMMUNITIES.
        val section =
            if (this.openedFromTeamSwitching)
                Section.OPTIONS
            else
                if (UserInfoCache.isNormalAccessType())
                    Section.HOME
                else
                    Section.COMMUNITIES

        val selectedUserInfo = UserInfoCache.getUserInfo()
        if (selectedUserInfo == null) {
            setLayoutCallback(true)
            return
        }

        // Items must exist before the updateToolbar call below reads the switcher's current item.
        populateSwitcher(getAvailableSections(selectedUserInfo), section)

        // Handles deep links in the launch intent; later intents delivered to this instance go
        // through onNewIntent.
        DeepLinkHandler.handle(this, getIntent())

        this.findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener(MainAppBarListener(this))

        this.observeGroupAlert()

        // The invite-contacts prompt opens only when the FTUE preference is still unset, and the
        // preference is set right after, so later registered launches skip it. The registration is
        // logged on every launch that carries the flag. The launcher is kept so reloadGroupAlert
        // can call onShow on it.
        if (isNewlyRegistered) {
            if (!AppPreferences.isMainFtueDialogsShown()) {
                this.permissionDialog = InviteContactsLauncher(this)
                this.permissionDialog?.openInviteContacts()
                AppPreferences.setMainFtueDialogsShown()
            }

            appStatistic.logRegistration()
        }

        // A background sync runs only when the configured sync command differs from the stored
        // locale. StringRunnable receives the command, SyncCommandConsumer receives it again on
        // completion, and failures go to ExceptionLogConsumer.
        val syncCommand = ContactsConfig.getSyncCommand()
        if (syncCommand != AppPreferences.getLocale()) {
            this.disposables.add(
                io.reactivex.Completable.fromAction(StringRunnable(syncCommand))
                    .subscribeOn(Schedulers.io())
                    .subscribe(SyncCommandConsumer(syncCommand), ExceptionLogConsumer)
            )
        }

        // Registered only after the user check, so an unbuilt screen never receives these
        // broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, IntentFilter("countersUpdated"))
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, IntentFilter("reloadAllFeed"))

        // The Firebase instance id is requested only when PlayServicesChecker reports
        // availability; the success listener is scoped to this activity, so it is dropped when the
        // activity stops.
        if (PlayServicesChecker.isAvailable(this)) {
            FirebaseInstanceId
                .getInstance()
                .instanceId
                .addOnSuccessListener(this, FcmTokenSuccessListener)
        }

        // Runs MainPermissionRequestRunnable on the io scheduler; this subscription is not kept in
        // the disposables.
        io.reactivex.Completable
            .fromAction(MainPermissionRequestRunnable(this))
            .subscribeOn(Schedulers.io())
            .subscribe()

        // Shows the starting section's fragment, then matches the toolbar to it; updateToolbar
        // also calls setupFabMenu.
        this.setupSwitcherSection(section)
        this.updateToolbar(this.findViewById<FragmentSwitcherView>(ViewIds.fragmentSwitcherView).currentItem, section)
        this.setupFabMenu(section)

        // Non-recursive, so MainFragmentLifecycleCallbacks hears only about this manager's
        // fragments, not their children.
        this.supportFragmentManager.registerFragmentLifecycleCallbacks(MainFragmentLifecycleCallbacks(this), false)

        Crashlytics.setUserIdentifier(UserInfoCache.getUserInfo()?.id)
    }

    /**
     * Only a successful leave-group result is handled here. The group id comes from the "groupId"
     * extra and is removed locally through DataManager, as in onGroupLeft. A cancelled leave-group
     * result is ignored, and other request codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LEAVE_GROUP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val dataManager = DataManager.create(this)
                    val id = data!!.getStringExtra("groupId")
                    dataManager.removeGroupById(id)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back first closes an open fab menu by clicking its fab; otherwise the task moves to the
     * background instead of finishing, so this activity and its fragments stay alive.
     */
    override fun onBackPressed() {
        if (this.findViewById<FabMenu>(ViewIds.fabMenu).showed) {
            this.findViewById<FabMenu>(ViewIds.fabMenu).fab.performClick()
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * Keeps the four menu items for later visibility changes and tints two of them with the team
     * color. Notification settings starts hidden, and search is hidden when UserInfoCache.isSGG is
     * true. MainTabSyncRunnable is posted rather than run, so it executes after this method
     * returns.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_main_activity, menu)

        this.notificationSettingsItem = menu.findItem(R.id.action_notification_settings)
        this.notificationSettingsItem?.setIconColor(TeamColorHelper.getTeamColor())
        this.chatRequestsItem = menu.findItem(R.id.action_chat_requests)
        this.markAllChatsSeenItem = menu.findItem(R.id.action_mark_all_chats_as_seen)
        this.searchItem = menu.findItem(R.id.action_search)
        this.searchItem?.setIconColor(TeamColorHelper.getTeamColor())

        this.notificationSettingsItem?.setVisible(false)
        this.searchItem?.setVisible(!UserInfoCache.isSGG())

        Tasks.post(MainTabSyncRunnable(this))

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters before the base teardown; the receiver was built with this activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver)
        super.onDestroy()
    }

    /**
     * Handles deep links the same way as onCreate for intents delivered to the running instance;
     * getIntent is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DeepLinkHandler.handle(this, intent)
    }

    /**
     * Search opens with the section of the current switcher item, found through its ordinal type.
     * Each handled item returns true, and unknown ids fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_search -> {
                val wrapper = findViewById<FragmentSwitcherView>(ViewIds.fragmentSwitcherView)
                val section = Section.values().get(wrapper.currentItem.type)
                SmartSearchActivity.startWithTab(this, section)
                true
            }
            R.id.action_chat_requests -> {
                startActivity(Intent(this, ChatRequestsActivity::class.java))
                true
            }
            R.id.action_mark_all_chats_as_seen -> {
                this.markAllChatsAsSeen()
                true
            }
            R.id.action_notification_settings -> {
                startActivity(Intent(this, NotificationSettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * On API 23 and up with the light theme, the status bar gets light icons and the theme's
     * colorPrimary; with the dark theme nothing is changed there. Below API 23 the bar gets a
     * fixed color constant for the dark theme or the team color otherwise.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= 23) {
            if (!ThemeManager.isDarkTheme) {
                ScreenUtils.setLightStatusBar(this, true)
                window.setStatusBarColor(
                    ViewStyler.resolveColorAttr(this, android.R.attr.colorPrimary)
                )
            }
        } else {
            window.setStatusBarColor(
                if (ThemeManager.isDarkTheme)
                    -16777216
                else
                    TeamColorHelper.getTeamColor()
            )
        }

        // Resets the four views that onGroupAlertClicked animates, so they are hidden again
        // whenever the screen resumes, including after the transition it started.
        findViewById<View>(ViewIds.openActivityRevealView).setVisibility(View.INVISIBLE)
        findViewById<ImageView>(ViewIds.transitionAnimationAlertAvatar).setVisibility(View.INVISIBLE)
        findViewById<FrameLayout>(ViewIds.pageAvatarContainerTransitionPlaceHolder).setVisibility(View.INVISIBLE)
        findViewById<View>(ViewIds.layoutGroupAlertBubble).setVisibility(View.INVISIBLE)

        this.applicationEventHandler.resume(this)

        if (!this.resumeInitDone && AppPreferences.shouldShowAppRateDialog()) {
            this.resumeInitDone = true
            RatingDialogs.showLoveAppDialog(this)
        }
    }

    /**
     * The end radius reaches the screen corner farthest from the touch point. For example, on a
     * 1080x1920 display with midX 200 and midY 300, w = max(200, 880) = 880 and h = max(300, 1620)
     * = 1620, so r = hypot(880, 1620) ≈ 1843.6. The reveal grows from radius 0 to r over
     * SHORT_ANIM_TIME.
     */
    private fun createRevealAnimator(midX: Int, midY: Int): Animator {
        val s = ScreenUtils.getDisplaySize(this)
        val w = Math.max(midX, s.x - midX)
        val h = Math.max(midY, s.y - midY)
        val r = Math.hypot(w.toDouble(), h.toDouble()).toFloat()
        return findViewById<View>(ViewIds.openActivityRevealView).revealAnimator(midX, midY, 0f, r, 2).apply {
            duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
        }
    }

    override fun onPageClicked(pageId: String, pageName: String) {
        PageActivity.start(this, pageId, pageName)
    }

    /**
     * Same local removal that a successful leave-group result does in onActivityResult.
     */
    override fun onGroupLeft(groupId: String) {
        DataManager.create(this).removeGroupById(groupId)
    }

    /**
     * Builds a transition from a tapped group alert. The reveal view is filled with the group
     * color, or with the windowBackground attribute in the dark theme, and grows from (midX,
     * midY). The cover avatar, and the page avatar when there is one, are placed at that point and
     * slide 56dp sideways and 16dp down. The name and post-count bubble fades in after a delay,
     * and all six animators start in one AnimatorSet.
     */
    override fun onGroupAlertClicked(midX: Int, midY: Int, target: Int, group: Wrapper) {
        // A mutable box handed to TransitionAnimatorListener, holding whichever color is chosen
        // below.
        val colorSeed = Ref.IntRef()
        colorSeed.element = group.color()

        if (ThemeManager.isDarkTheme) {
            colorSeed.element = ViewStyler.resolveColorAttr(this, android.R.attr.windowBackground)
        }

        findViewById<View>(ViewIds.openActivityRevealView).setBackgroundColor(colorSeed.element)

        val revealAnimator = createRevealAnimator(midX, midY).apply {
            addListener(TransitionAnimatorListener(this@MainActivity, group, colorSeed))
        }

        // A blank cover clears the reused image view, so the avatar from an earlier alert does not
        // show.
        if (group.coverAvatar().isBlank()) {
            findViewById<ImageView>(ViewIds.transitionAnimationAlertAvatar).setImageDrawable(null)
        } else {
            ImageLoader.loadWithPlaceholderResource(
                this,
                group.coverAvatar(),
                findViewById(ViewIds.transitionAnimationAlertAvatar),
                R.drawable.ic_group_placeholder_small,
            )
        }

        // The y position is set in the avatar parent's coordinates, so the parent's window top is
        // subtracted from the touch y; x gets no such offset. For example, with midY 900, avatar
        // height 48, parent top 200 and dimen_above 24, y = 900 - 24 - 200 - 24 = 652.
        val containerLoc = IntArray(2)
        (findViewById<ImageView>(ViewIds.transitionAnimationAlertAvatar).parent as View).getLocationInWindow(containerLoc)
        val groupAvatarXPlaceHolder = (midX - resources.getDimensionPixelSize(R.dimen.group_alert_avatar_width) / 2).toFloat()
        val groupAvatarYPlaceHolder = (midY - resources.getDimensionPixelSize(R.dimen.group_alert_avatar_height) / 2 -
                containerLoc[1] - resources.getDimensionPixelSize(R.dimen.dimen_above)).toFloat()

        // Only when a profile avatar exists does the page avatar container get an image and the
        // touch position.
        if (!TextUtils.isEmpty(group.profileAvatar())) {
            ImageLoader.loadWithPlaceholderResource(
                this,
                group.profileAvatar(),
                findViewById(ViewIds.ivPageAvatarTransitionPlaceHolder),
                0
            )
            findViewById<View>(ViewIds.pageAvatarContainerTransitionPlaceHolder).run {
                x = groupAvatarXPlaceHolder
                y = groupAvatarYPlaceHolder
            }
        }

        findViewById<View>(ViewIds.transitionAnimationAlertAvatar).run {
            x = groupAvatarXPlaceHolder
            y = groupAvatarYPlaceHolder
        }
        // Fills the bubble with the group name in the group color and a plural post count; for
        // example, postsCount 3 picks the plural form and passes 3 as its format argument.
        findViewById<View>(ViewIds.layoutGroupAlertBubble).run {
            findViewById<EmojiTextView>(ViewIds.tvGroupName).setTextColor(group.color())
            findViewById<EmojiTextView>(ViewIds.tvGroupName).text = group.name()
            findViewById<TextView>(ViewIds.tvPostCount).text =
                this@MainActivity.resources.getQuantityString(
                    R.plurals.wrapper_text_new_post,
                    group.postsCount(),
                    group.postsCount()
                )
        }

        // The two avatar views get the same targets so they move as one; with a single value
        // given, each animator starts from the view's current translation.
        val imageAvatarTranslationYAnimator =
            ObjectAnimator.ofFloat(
                findViewById<View>(ViewIds.transitionAnimationAlertAvatar),
                View.TRANSLATION_Y,
                ScreenUtils.dpToPx(16f).toFloat()
            ).apply {
                repeatCount = 0
                addListener(LayerTypeAnimatorListener(findViewById(ViewIds.transitionAnimationAlertAvatar)))
                interpolator = DecelerateInterpolator()
                duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
            }

        // The sideways target is negated in RTL layouts, so the motion mirrors the reading
        // direction.
        val imageAvatarTranslationXAnimator =
            ObjectAnimator.ofFloat(
                findViewById<View>(ViewIds.transitionAnimationAlertAvatar),
                View.TRANSLATION_X,
                if (ScreenUtils.isRtlLayout)
                    -1 * ScreenUtils.dpToPx(56f).toFloat()
                else
                    ScreenUtils.dpToPx(56f).toFloat()
            ).apply {
                repeatCount = 0
                addListener(LayerTypeAnimatorListener(findViewById(ViewIds.transitionAnimationAlertAvatar)))
                interpolator = DecelerateInterpolator()
                duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
            }

        val avatarContainerTranslationYAnimator =
            ObjectAnimator.ofFloat(
                findViewById<View>(ViewIds.pageAvatarContainerTransitionPlaceHolder),
                View.TRANSLATION_Y,
                ScreenUtils.dpToPx(16f).toFloat()
            ).apply {
                repeatCount = 0
                addListener(LayerTypeAnimatorListener(findViewById(ViewIds.pageAvatarContainerTransitionPlaceHolder)))
                interpolator = DecelerateInterpolator()
                duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
            }

        val avatarContainerTranslationXAnimator =
            ObjectAnimator.ofFloat(
                findViewById<View>(ViewIds.pageAvatarContainerTransitionPlaceHolder),
                View.TRANSLATION_X,
                if (ScreenUtils.isRtlLayout)
                    -1 * ScreenUtils.dpToPx(56f).toFloat()
                else
                    ScreenUtils.dpToPx(56f).toFloat(),
            ).apply {
                repeatCount = 0
                addListener(LayerTypeAnimatorListener(findViewById(ViewIds.pageAvatarContainerTransitionPlaceHolder)))
                interpolator = DecelerateInterpolator()
                duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
            }

        // This animates alpha from the 0 set below up to 1. It starts after one
        // SHORT_ANIM_TIME delay, so it ends last, at twice SHORT_ANIM_TIME. That is why the end
        // listener for the group alert is attached here.
        val textBubbleAlphaAnimator =
            ObjectAnimator.ofFloat(
                findViewById<View>(ViewIds.layoutGroupAlertBubble),
                View.ALPHA,
                1f
            ).apply {
                repeatCount = 0
                addListener(LayerTypeAnimatorListener(findViewById(ViewIds.layoutGroupAlertBubble)))
                interpolator = DecelerateInterpolator()
                addListener(GroupAlertsAnimationEndListener(this@MainActivity, target, group))
                duration = ScreenUtils.SHORT_ANIM_TIME.toLong()
                startDelay = ScreenUtils.SHORT_ANIM_TIME.toLong()
            }

        this.findViewById<View>(ViewIds.layoutGroupAlertBubble).setAlpha(0.0f)

        AnimatorSet().apply {
            playTogether(
                revealAnimator,
                imageAvatarTranslationXAnimator,
                imageAvatarTranslationYAnimator,
                avatarContainerTranslationXAnimator,
                avatarContainerTranslationYAnimator,
                textBubbleAlphaAnimator
            )
            start()
        }
    }

    /**
     * Shows the fragment for a section, reusing the one already in the manager under the section's
     * name or creating a new one. It then hides the visible MainScreenHost with a slide chosen by
     * tab-state order and commits the change. Some sections also act on counters first.
     */
    private fun setupSwitcherSection(section: Section) {
        val manager = this.supportFragmentManager
        var fragment = manager.findFragmentByTag(section.name)
        val fragmentExists = fragment != null

        when (section) {
            Section.HOME -> {
                if (!fragmentExists) {
                    fragment = ProUnsupportedFragment()
                }
                val counters = CountersCache.getCounters()
                // The counter is read before resetHome below; in the other order, the reload
                // broadcast would never fire.
                if (counters.home != 0) {
                    Broadcasts.broadcastGroupFeedReload("contacts")
                }
                CountersCache.getInstance().resetHome()
            }

            Section.COMMUNITIES -> {
                if (!fragmentExists) {
                    fragment =
                        CommunitiesFragment.Builder()
                            .setMode(CommunitiesFragment.Mode.BROWSING)
                            .setShowUniversalGroup(true)
                            .build()
                } else {
                    (fragment as CommunitiesFragment).loadGroupAlerts()
                }
            }

            Section.CHAT_THREADS -> {
                if (!fragmentExists) {
                    fragment = BaseChatThreadsFragment.newInstance(BaseChatThreadsFragment.FragmentType.BROWSING)
                }
            }

            Section.NOTIFICATIONS -> {
                if (!fragmentExists) {
                    fragment = NotificationsFragment()
                }

                val countersNotificationByType = CountersCache.getCounters().notificationsByType
                if (countersNotificationByType.getNotificationsCount() != 0) {
                    (fragment as NotificationsFragment).refreshFtue()
                }
            }
            else -> {
                if (!fragmentExists) {
                    fragment = GroupOptionsFragment()
                }
            }
        }

        // Fragments that are not MainScreenHost leave the fab and shadow untouched. refresh runs
        // only if the fragment is already visible, so a new or hidden one is not refreshed here. A
        // loading fragment hides the fab; otherwise the fab is toggled.
        if (fragment is MainScreenHost) {
            if (fragment.isVisible) {
                fragment.refresh()
            }
            if (fragment.isLoading()) {
                findViewById<FabMenu>(ViewIds.fabMenu).hide()
            } else {
                findViewById<FabMenu>(ViewIds.fabMenu).toggle()
            }

            shadowVisible = !fragment.isActive()
            findViewById<View>(ViewIds.abShadow).setVisible(shadowVisible)
        }


        // Hides at most one fragment, the first visible MainScreenHost other than the target. For
        // example, if the target's tab state ordinal is 3 and the visible one's is 1, greater is
        // true, so slide_in_left and slide_out_left are used.
        val transaction = manager.beginTransaction()

        for (visibleFragment in manager.fragments) {
            if (!visibleFragment.isVisible || visibleFragment !is MainScreenHost) {
                continue
            }

            if (fragment == visibleFragment) {
                continue
            }

            val greater = (fragment as MainScreenHost).getTabState().ordinal > visibleFragment.getTabState().ordinal

            transaction.setCustomAnimations(
                if (greater)
                    R.anim.slide_in_left
                else
                    R.anim.slide_in_right,
                if (greater)
                    R.anim.slide_out_left
                else
                    R.anim.slide_out_right
            )
            // onTabHidden runs before the hide is committed.
            visibleFragment.onTabHidden()
            transaction.hide(visibleFragment)
            break
        }

        // A reused fragment is shown; a new one is added to the container under section.name,
        // which is how later calls find it again.
        if (fragmentExists) {
            transaction.show(fragment!!)
        } else {
            transaction.add(R.id.container, fragment!!, section.name)
        }
        // commit is asynchronous, so a newly added fragment is not yet attached while the rest of
        // this method runs.
        transaction.commit()

        // In this method only the HOME branch creates ProUnsupportedFragment. For its HOME_FEED
        // type, notifications under the same "contacts" key used by the feed reload broadcast are
        // cancelled.
        if (fragment is ProUnsupportedFragment) {
            if (fragment.supportType == ProUnsupportedFragment.SupportType.HOME_FEED) {
                this.postNotificationHandler.cancel("contacts")
            }
        }

        // Every switch fully expands the app bar, so the toolbar is shown for the new section.
        this.findViewById<AppBarLayout>(ViewIds.appBar).setExpanded(true)
    }

    /**
     * Builds one item per available section, in the order given, each with the section ordinal as
     * its type and a badge count from CountersCache; OPTIONS uses the contacts counter. setItems
     * receives the selection as the section's ordinal, which matches the item types, so
     * COMMUNITIES is passed as 1 whether or not HOME is present.
     */
    private fun populateSwitcher(sections: List<Section>, currentSelection: Section) {
        val items = ArrayList<FragmentSwitcherItem>()
        val counters = CountersCache.getCounters()

        for (section in sections) {
            when (section) {
                Section.HOME -> {
                    items.add(
                        FragmentSwitcherItem(
                            section.ordinal,
                            R.drawable.ic_home,
                            getString(R.string.common_home),
                            counters.home,
                            null
                        )
                    )
                }
                Section.COMMUNITIES -> {
                    items.add(
                        FragmentSwitcherItem(
                            section.ordinal,
                            R.drawable.ic_main_communities,
                            getString(R.string.community_fragment_title),
                            counters.getAllCommunityCounters(),
                            null
                        )
                    )
                }
                Section.CHAT_THREADS -> {
                    items.add(
                        FragmentSwitcherItem(
                            section.ordinal,
                            R.drawable.ic_chat,
                            getString(R.string.chat_title_list),
                            counters.getChatCount(),
                            null
                        )
                    )
                }
                Section.NOTIFICATIONS -> {
                    items.add(
                        FragmentSwitcherItem(
                            section.ordinal,
                            R.drawable.ic_notifications,
                            getString(R.string.notification_center_label_notifications),
                            counters.getNotificationsCount(),
                            null
                        )
                    )
                }
                Section.OPTIONS -> {
                    items.add(
                        FragmentSwitcherItem(
                            section.ordinal,
                            R.drawable.ic_user,
                            getString(R.string.common_more),
                            counters.contacts,
                            null
                        )
                    )
                }

            }
        }

        findViewById<FragmentSwitcherView>(ViewIds.fragmentSwitcherView).setItems(items, currentSelection.ordinal)
        // A new MainTabSwitchListener for this activity replaces the previous listener on every
        // call.
        this.findViewById<FragmentSwitcherView>(ViewIds.fragmentSwitcherView)
            .listener = MainTabSwitchListener(this)
    }

    /**
     * Notification settings is shown only on NOTIFICATIONS and mark-all-seen only on CHAT_THREADS;
     * chat requests is always hidden. The title is the selected item's label, except on HOME:
     * non-consumer accounts see ContactsGroup's name and consumer accounts an empty title. isHome
     * comes from the item's type, not from the section argument.
     */
    private fun updateToolbar(selectedItem: FragmentSwitcherItem, section: Section) {
        notificationSettingsItem?.setVisible(section === Section.NOTIFICATIONS)
        markAllChatsSeenItem?.setVisible(section === Section.CHAT_THREADS)

        chatRequestsItem?.setVisible(false)

        setupFabMenu(section)

        val isHome = Section.values()
            .get(selectedItem.type) === Section.HOME

        // The logo is hidden for every section.
        this.findViewById<ImageView>(ViewIds.logo).setVisibility(View.GONE)

        val title =
            if (!AccountTypeProvider().isConsumer) {
                ContactsGroup.getInstance().name()
            } else {
                ""
            }

        this.findViewById<Toolbar>(ViewIds.toolbar).setTitle(
            if (isHome)
                title
            else
                selectedItem.label
        )
    }

    /**
     * HOME gets feed actions for ContactsGroup. COMMUNITIES gets group actions only for the normal
     * access type, and CHAT_THREADS gets chat actions. Other sections, and COMMUNITIES without
     * normal access, leave the fab menu as it was last set.
     */
    private fun setupFabMenu(section: Section) {
        when (section) {
            Section.HOME -> {
                val features = fabMenuItemProvider.createFeedActions(
                    this,
                    ContactsGroup.getInstance(),
                    null,
                    null,
                    null
                )
                this.findViewById<FabMenu>(ViewIds.fabMenu).setupMenu(
                    TeamColorHelper.getTeamColor(), R.drawable.ic_edit, features
                )
            }
            Section.COMMUNITIES -> {
                if (UserInfoCache.isNormalAccessType()) {
                    val actions = fabMenuItemProvider.createGroupActions(this)
                    this.findViewById<FabMenu>(ViewIds.fabMenu)
                        .setupMenu(
                            TeamColorHelper.getTeamColor(), R.drawable.ic_main_communities, actions
                        )
                }
            }
            Section.CHAT_THREADS -> {
                val actions = fabMenuItemProvider.createChatActions(this)
                this.findViewById<FabMenu>(ViewIds.fabMenu)
                    .setupMenu(TeamColorHelper.getTeamColor(), R.drawable.ic_fab_create_chat, actions)
            }
            else -> { }
        }
    }

    /**
     * Order follows the enum, and the last three sections are always present. For example, a user
     * without normal access and with groups disabled gets CHAT_THREADS, NOTIFICATIONS and OPTIONS.
     */
    private fun getAvailableSections(info: UserInfo): List<Section> {
        val sections = ArrayList<Section>()

        if (UserInfoCache.isNormalAccessType()) {
            sections.add(Section.HOME)
        }

        if (!info.groupsDisabled()) {
            sections.add(Section.COMMUNITIES)
        }

        sections.add(Section.CHAT_THREADS)
        sections.add(Section.NOTIFICATIONS)
        sections.add(Section.OPTIONS)

        return sections
    }

    /**
     * Calls onShow on the invite launcher if onCreate opened one. It then runs
     * MainActivityDeferredRun on the computation scheduler and MainActivityDelayedTask on the main
     * thread after completion, sending errors to GroupAlertReloadErrorConsumer.
     */
    fun reloadGroupAlert() {
        this.permissionDialog?.onShow()
        this.disposables.add(
            io.reactivex.Completable.fromAction(MainActivityDeferredRun(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(MainThread.scheduler())
                .subscribe(MainActivityDelayedTask(this), GroupAlertReloadErrorConsumer.INSTANCE)
        )
    }

    /** Without a cached user the screen is not built; it is built again once the layout settles with one. */
    private fun setLayoutCallback(rebuild: Boolean) = setLayoutCallback(com.cyvovel.ui.base.BaseActivity.LayoutCallback {
        // The cache is read when the callback fires, not when it is set, so a user cached in
        // between triggers recreate; with rebuild false, nothing happens.
        if (rebuild && UserInfoCache.getUserInfo() != null) recreate()
    })

    /**
     * Internal wrappers let helpers outside the class run updateToolbar and setupSwitcherSection.
     */
    internal fun forwardSwitcherSelection(item: FragmentSwitcherItem, section: Section) = updateToolbar(item, section)

    internal fun forwardShowFragment(section: Section) = setupSwitcherSection(section)

    /** Tab counters, launcher badge and per-thread unread counts again from the cached counters. */
    internal fun subscribeCounters() {
        // The repository refresh starts first, then the switcher counters and badge subscriptions
        // are added.
        refreshCounters()
        subscribeSwitcherCounters()
    }

    /**
     * onCountersUpdated only recomputes the switcher counters, while onReloadAll rebuilds the
     * switcher items and rematches the toolbar and fab.
     */
    internal fun onCountersUpdated() = subscribeSwitcherCounters()

    internal fun onReloadAll() = refreshSwitcher()

    companion object {

        // Matched in onActivityResult for leave-group results.
        private const val LEAVE_GROUP_REQUEST_CODE = 510

        // Static entry points for callers that hold an activity reference; this one does the same
        // as the instance method of the same name.
        @JvmStatic
        internal fun forwardSwitcherSelection(activity: MainActivity, item: FragmentSwitcherItem, section: Section) =
            activity.updateToolbar(item, section)

        @JvmStatic
        internal fun getPermissionDialog(activity: MainActivity) = activity.permissionDialog

        @JvmStatic
        internal fun isShadowVisible(activity: MainActivity) = activity.shadowVisible
    }

}
