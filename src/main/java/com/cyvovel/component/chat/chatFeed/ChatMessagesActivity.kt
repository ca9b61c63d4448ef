/*
 * Shows and drives the message list of one chat thread, acting as the view that a
 * ChatFeedStore.ChatFeedController calls back. handleIntent reads the thread from the intent,
 * injects the per-thread dependencies, registers receivers and scroll subscriptions, and starts
 * the controller. The controller then fills the screen through showThread, showMessages,
 * updateMessages and the other view methods. User actions from share options, the voice recorder,
 * the options menu and activity results all end in sendMessage. resetState tears the per-thread
 * state down on a new intent or when finishing, so handleIntent must run again before the view
 * methods are used; the companion object exposes the open thread and background flag to other
 * code.
 */
package com.cyvovel.component.chat.chatFeed

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.util.ListUpdateCallback
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.location.places.ui.PlacePicker
import com.cyvovel.application.App
import com.cyvovel.common.android.recyclerView.layoutManager.CustomLinearLayoutManager
import com.cyvovel.component.calling.CallingService
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter as MessageActionsController
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.component.giphy.GiphyActivity
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.LocationLink
import com.cyvovel.model.entity.NotContactData
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.adapter.ChatMessagesAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.base.EmojiBaseActivity
import com.cyvovel.ui.camera.CameraActivity
import com.cyvovel.ui.camera.CameraItem
import com.cyvovel.ui.component.NoInternetDialogFragment as ProgressDialogFragment
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.ui.component.audio.VoiceRecorder
import com.cyvovel.ui.component.chat.PhotoPreviewPopup as MessagePreviewPopup
import com.cyvovel.ui.component.chatRequest.ChatRequestPresenter
import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView
import com.cyvovel.ui.component.robotchat.RobotChat
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import com.cyvovel.ui.fragment.base.BaseChatThreadsFragment as ThreadListFragment
import com.cyvovel.ui.media.ChatShareDialog
import com.cyvovel.ui.media.MediaPreviewCache
import com.cyvovel.ui.media.ThreadMediaCache
import com.cyvovel.util.helpers.text.TextHelper
import com.cyvovel.util.FilePicker
import com.pnikosis.materialishprogress.ProgressWheel
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_chat_messages.*
import mewe.emoji.picker.EmojiPickerPopup
import unnamed.AppTheme
import unnamed.ChatDrafts
import unnamed.ChatFeedType
import unnamed.ChatItemAnimator
import unnamed.ChatMessagesInjector
import unnamed.ChatMessagesModule
import unnamed.ChatOptionsMenu
import unnamed.ChatProvider
import unnamed.CompositeChatNotificationCanceller
import unnamed.DataSource
import android.support.v7.util.DiffUtil
import unnamed.EventStream
import unnamed.IntentUtils
import unnamed.MainSchedulers
import unnamed.MainThread
import unnamed.MediaResultProcessor
import unnamed.NetworkStateReceiver
import unnamed.Permissions
import unnamed.PlayServicesErrors
import unnamed.PostNotificationHandler
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import unnamed.ScrollListenerAdapter
import unnamed.ScrollPositionObserver
import unnamed.ScrollStateObserver
import unnamed.ThemeUtils
import unnamed.TintUtils
import unnamed.ScreenUtils
import unnamed.UiUtils
import unnamed.ValueStream
import unnamed.ViewUtils
import unnamed.WorkSchedulers

/**
 * Chat feed for one thread and the View side of ChatFeedStore. The thread comes from the
 * "chat_thread" intent extra, and the dependencies are injected per intent in handleIntent. Until
 * then the injected fields and adapter are uninitialized.
 */
class ChatMessagesActivity : EmojiBaseActivity(), VoiceRecorder.SendListener, ChatShareOptionsView.OptionSelectedListener,
    NetworkStateReceiver.Listener, ChatMessagesView {

    /**
     * The open thread. handleIntent and showThread set it, and resetState and finish clear it.
     * Most methods do nothing while it is null, but resumeThread, setupTitle and several result
     * branches dereference it with !! and so expect it to be set.
     */
    var chatThread: ChatThread? = null
    /**
     * The text field of chatInputView, assigned in onCreate before handleIntent runs, because
     * handleIntent clears it with !!.
     */
    internal var messageInput: TMEditText? = null
    /**
     * Chosen per thread in showThread. onCreateOptionsMenu tints with whatever value it holds at
     * that moment, which is 0 if the menu is built before showThread.
     */
    var themeColor = 0
        private set
    /**
     * Equals themeColor except in secret threads, where it is the resolved secretChatControlColor
     * attribute. It tints the title, toolbar and menu items and is passed to GiphyActivity.
     */
    internal var controlColor = 0
    /**
     * A new adapter is built for each thread in showThread. Code that can run before that, such as
     * notifyDataChanged and onConfigurationChanged, checks isInitialized first.
     */
    lateinit var adapter: ChatMessagesAdapter
    internal var messagesLoaded = false
    /**
     * Stored together with pendingShareOption by requestShareOption while the camera permission
     * request is outstanding.
     */
    internal var pendingWillDestroy = false
    /**
     * Created lazily by createShareDialog on first use. onConfigurationChanged releases it and
     * sets it to null, so it is rebuilt for the new layout.
     */
    internal var shareDialog: ChatShareDialog? = null
    private var voiceRecorder: VoiceRecorder? = null
    private var tooltip: Tooltip.TooltipView? = null
    private var photoPreviewPopup: MessagePreviewPopup? = null
    /**
     * Built per thread in showThread and shared with the adapter. It is released only in
     * onDestroy.
     */
    private var messageActions: MessageActionsController? = null
    private var chatRequestPresenter: ChatRequestPresenter? = null
    /**
     * A reversed layout set up in onCreate. Adapter position 0 is the newest item and sits at the
     * bottom of the screen.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Source of scrollPositions(). It is created in onCreate and started in showThread.
     */
    private var unreadScrollWatcher: ScrollPositionObserver? = null
    /**
     * Source of scrollStates(). It has the same lifecycle as unreadScrollWatcher.
     */
    private var scrollWatcher: ScrollStateObserver? = null
    /**
     * Kept so that setupJumpToBottom, which runs once per handled intent, can remove the previous
     * listener before adding a new one.
     */
    private var jumpScrollListener: ScrollListenerAdapter? = null

    @Inject
    lateinit var chatProvider: ChatProvider
    @Inject
    lateinit var presenter: ChatFeedStore.ChatFeedController
    @Inject
    lateinit var compositeChatNotificationCanceller: CompositeChatNotificationCanceller
    @Inject
    lateinit var postNotificationHandler: PostNotificationHandler
    @Inject
    lateinit var dataSource: DataSource

    /**
     * Used only through safe calls, so the status methods do nothing while these views are unset.
     */
    internal var primaryStatusView: ListProgressView? = null
    internal var secondaryStatusView: ListProgressView? = null
    private val itemAnimator = ChatItemAnimator()
    /**
     * The option waiting for the camera permission. requestShareOption sets it and
     * openPendingShareOption acts on it.
     */
    private var pendingShareOption: ChatShareOptionsView.ShareOption? = null
    /**
     * Shown by showLoadError. Its retryAction is set in onCreate, and it is dismissed on reconnect
     * and in resetState.
     */
    internal val loadingDialog = ProgressDialogFragment.create()
    private var voiceCallItem: MenuItem? = null
    private var videoCallItem: MenuItem? = null
    private var optionsItem: MenuItem? = null
    private var voiceCallEnabled = false
    private var videoCallEnabled = false
    internal var pendingCallType: CallType? = null
    /**
     * A result for request 561 with any code other than -1 clears this.
     */
    internal var pendingCameraPath: String? = null
    /**
     * messageAddedReceiver and chatEventsReceiver are registered in handleIntent for each thread
     * and unregistered in resetState.
     */
    private val messageAddedReceiver = ChatMessageReceiver(this)
    private val chatEventsReceiver = ChatBroadcastReceiver(this)
    private val cancelListener = ChatShareDialogListener(this)
    private val textWatcher = ChatSendClickHandler(this)
    /**
     * Set to "" when the thread has no id, which makes handleIntent finish. resetState does not
     * clear it, so onPause can still check for the robot thread after chatThread is gone.
     */
    internal var chatThreadId: String? = null
    /**
     * Filled lazily by obtainLocationManager. Only then does resetState remove the location
     * listener.
     */
    internal var locationManager: LocationManager? = null
    /**
     * Receives the single update requested by shareCurrentLocation when no recent fix is known.
     */
    internal val locationListener = LocationUpdateListener(this)

    /**
     * Each reason maps to its own disabled-input message in showInputDisabled.
     */
    internal enum class InputDisabledReason {
        THREAD_CLOSED, RENEWAL_NEEDED, ACCOUNT_DEACTIVATED, NO_PERMISSIONS
    }

    /**
     * Returns true only when a thread is set and its id is not the robot thread; a null thread
     * gives false.
     */
    internal fun isRegularThread(): Boolean {
        val thread = chatThread
        if (thread != null) {
            if (!RobotChat.isRobotThread(thread.id())) {
                return true
            }
        }
        return false
    }

    /**
     * Runs from onCreate after handleIntent. If the intent carried no thread, chatThread is null
     * and nothing is cancelled.
     */
    private fun cancelChatNotifications() {
        chatThread?.let {
            compositeChatNotificationCanceller.cancelAll(it.id())
            postNotificationHandler.cancel("privacymail")
        }
    }

    /**
     * ShowVoiceRecorderCallback is the continuation passed to the microphone permission request;
     * no denial callback is given.
     */
    private fun requestVoiceRecording() {
        Permissions.withMicrophonePermission(this, ShowVoiceRecorderCallback(this), null)
    }

    /**
     * Only tablets are affected. In landscape the thread list is shown and the input and message
     * container are shifted by its width; in portrait the list is hidden and both start margins
     * return to 0. For example, with a container width of 320 px in landscape, both views get a
     * 320 px start margin. Phones keep their layout unchanged.
     */
    private fun setupThreadContainer() {
        if (UiUtils.isTablet()) {
            val showThreads = UiUtils.isLandscape()
            val containerWidth = resources.getDimensionPixelOffset(R.dimen.chat_threads_container_width)
            if (threadContainer != null) {
                threadContainer!!.visibility = if (showThreads) View.VISIBLE else View.GONE
            }
            if (chatInputView != null) {
                ViewUtils.setStartMargin(chatInputView!!, if (showThreads) containerWidth else 0)
                chatInputView!!.setShadowFaded(showThreads)
            }
            if (container != null) {
                ViewUtils.setStartMargin(container!!, if (!showThreads) 0 else containerWidth)
            }
        }
    }

    /**
     * Always closes the popups, then closes at most one panel, checked in this order: share
     * dialog, emoji picker, message actions, preview popup. It returns true if a panel was closed,
     * so with the share dialog and emoji picker both open, the first back press closes only the
     * dialog.
     */
    internal fun dismissOpenPanels(): Boolean {
        dismissPopups()
        if (shareDialog != null) {
            if (shareDialog!!.isShowing) {
                shareDialog!!.dismiss()
                return true
            }
        }
        if (emojiPicker != null) {
            if (emojiPicker!!.isOpen()) {
                hideEmojiPicker()
                return true
            }
        }
        if (messageActions != null) {
            if (messageActions!!.isActive()) {
                messageActions!!.cancel()
                return true
            }
        }
        if (photoPreviewPopup != null) {
            if (photoPreviewPopup!!.isShowing) {
                photoPreviewPopup!!.dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Returns false when no thread is set, in which case showShareDialog gives up without showing
     * anything.
     */
    private fun createShareDialog(): Boolean {
        val thread = chatThread
        if (thread != null) {
            shareDialog = ChatShareDialog(this, thread, chatInputView)
            shareDialog?.setOnDismissListener(ChatDismissListener(this))
            shareDialog?.setOnShowListener(ShowListener(thread, this))
            return true
        }
        return false
    }

    /**
     * Turns the index of the new-messages line among the posts into an adapter position by adding
     * the header count. For example, a line at post index 3 with one header gives 4. Returns -1
     * when there is no such line.
     */
    private fun findNewMessagesLinePosition(): Int {
        var position = 0
        for (post in adapter.posts()) {
            if (post.viewType == ViewPost.ViewType.CHAT_NEW_MESSAGES_LINE) {
                return position + adapter.headersCount()
            }
            position++
        }
        return -1
    }

    private fun obtainLocationManager(): LocationManager? {
        if (locationManager == null) {
            locationManager = getSystemService("location") as LocationManager
        }
        return locationManager
    }

    /**
     * Uses an offset of 60% of the list height, so a 1000 px list gives 600. The jump control is
     * faded out first in either case.
     */
    internal fun jumpToLastReadMessage() {
        ViewUtils.fadeOut(layoutJumpToLastReadMessage)
        val position = findNewMessagesLinePosition()
        if (position > -1) {
            // rvChatMessages is force-unwrapped, so this must run after setContentView in
            // onCreate.
            layoutManager.scrollToPositionWithOffset(position, (rvChatMessages!!.height * 0.6).toInt())
        } else {
            presenter.onStop()
        }
    }

    private fun openDoodle() {
        // Both doodle and gallery need storage permission, and each starts through its own
        // launcher callback once the permission is granted.
        Permissions.withStoragePermission(this, ChatDoodleLauncher(this), null)
    }

    private fun openGallery() {
        Permissions.withStoragePermission(this, ChatMediaPickerLauncher(this), null)
    }

    /**
     * Request code 559 is the one handled as a place result in onActivityResult. Any exception
     * from building or starting the picker intent shows the Play services error instead.
     */
    private fun openPlacePicker() {
        val builder = PlacePicker.IntentBuilder()
        try {
            startActivityForResult(builder.build(this), 559)
        } catch (e: Exception) {
            PlayServicesErrors.show(this)
        }
    }

    /**
     * Tears down the open thread. It stops location updates, clears caches and receivers, and
     * clears openedThreadId so isThreadOpened no longer matches. It then destroys the controller,
     * restores the menu and hides the request and jump views. Last, it closes dialogs and panels
     * and clears disposables, where scroll, send and media subscriptions were collected. The
     * isInitialized check matters when handleIntent finished early on a missing thread and never
     * injected: the finishing onPause still calls this.
     */
    private fun resetState() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(locationListener)
        }
        ThreadMediaCache.clear(this, chatThreadId)
        MediaPreviewCache.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageAddedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatEventsReceiver)
        chatThread = null
        // Cleared before the controller is destroyed, so isThreadOpened reports no thread while
        // teardown runs.
        openedThreadId = null
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
        optionsItem?.isVisible = true
        chatRequestView!!.visibility = View.GONE
        layoutJumpToLastReadMessage!!.visibility = View.GONE
        layoutJumpToNewMessages!!.visibility = View.GONE
        loadingDialog.dismiss()
        dismissOpenPanels()
        chatRequestPresenter?.release()
        disposables.clear()
    }

    /**
     * Only a non-empty stored draft replaces the text, and the cursor is then moved to its end.
     */
    private fun restoreDraft() {
        val thread = chatThread
        if (thread != null && messageInput != null) {
            val chatThreadText = ChatDrafts.get(thread.id())
            if (chatThreadText.isNotEmpty()) {
                messageInput!!.setUnformattedText(chatThreadText)
                if (messageInput!!.length() > 0) {
                    messageInput!!.setSelection(messageInput!!.length())
                }
            }
        }
    }

    /**
     * Requires chatThread to be set. onResume checks this; showThread has just assigned it.
     */
    private fun resumeThread() {
        restoreDraft()
        if (RobotChat.isRobotThread(chatThread!!.id())) {
            RobotChat.startProcessMessageForRobot()
        }
    }

    /**
     * Saves only while the input is enabled, so a thread whose input was disabled by
     * showInputDisabled leaves its stored draft unchanged.
     */
    private fun saveDraft() {
        if (chatThread != null) {
            val input = messageInput
            if (input != null && input.isEnabled) {
                ChatDrafts.save(input.getFormattedText(), chatThread!!.id())
            }
        }
    }

    /**
     * Opens the location settings when both the network and gps providers are off. Otherwise it
     * sends a known fix younger than five minutes right away. Failing that, it shows progress and
     * requests a single update for locationListener, with a cancel listener on the progress.
     */
    @SuppressLint("MissingPermission")
    internal fun shareCurrentLocation() {
        val manager = obtainLocationManager()
        if (manager != null) {
            val networkEnabled = manager.isProviderEnabled("network")
            val gpsEnabled = manager.isProviderEnabled("gps")
            if (!networkEnabled && !gpsEnabled) {
                startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            } else {
                var location: Location? = manager.getLastKnownLocation("gps")
                val networkLocation: Location? = manager.getLastKnownLocation("network")
                // Prefer the most recent of the two known locations
                if (location == null || networkLocation != null && location.time - networkLocation.time <= 0L) {
                    location = networkLocation
                }
                // A known location younger than five minutes is shared right away
                if (location != null && System.currentTimeMillis() - location.time < 300000) {
                    val data = MessageData(chatThread!!, MessageType.TEXT)
                    // A current-location link carries no place name.
                    data.text = buildLocationUrl(location.latitude, location.longitude, true, null)
                    sendMessage(data)
                    val bundle = Bundle()
                    bundle.putString("item_name", "ChatShareCurrentLocation")
                    BaseActivity.analytics.logEvent("share", bundle)
                } else {
                    showProgress()
                    setProgressCancelListener(LocationProgressCancelListener(this))
                    // The criteria accuracy is 2 when the network provider is enabled and 1
                    // otherwise. The field used here was set by obtainLocationManager above.
                    if (locationManager!!.isProviderEnabled("network")) {
                        val criteria = Criteria()
                        criteria.accuracy = 2
                        locationManager!!.requestSingleUpdate(criteria, locationListener, null)
                    } else {
                        val criteria = Criteria()
                        criteria.accuracy = 1
                        locationManager!!.requestSingleUpdate(criteria, locationListener, null)
                    }
                }
            }
        }
    }

    /**
     * Needs a thread. A group or event shows its name with a team, group or event status. A
     * one-participant chat shows that participant's name with an empty status. Anything else shows
     * the thread name with a pluralised people count.
     */
    private fun setupTitle() {
        chatTitleView.setLockIconVisbility(chatThread != null && chatThread!!.isSecret())
        if (chatThread?.isGroup() == true || chatThread?.isEvent() == true) {
            chatTitleView.setTitle(chatThread?.name()!!)
            if (chatThread?.isTeam() == true) {
                chatTitleView.setStatus(getString(R.string.common_team))
            } else {
                chatTitleView.setStatus(getString(if (chatThread?.isGroup() == true) R.string.chat_text_group else R.string.common_event))
            }
        } else if (chatThread != null && chatThread!!.chatThreadParticipants != null
            && chatThread!!.chatThreadParticipants.size == 1) {
            chatTitleView.setTitle(chatThread?.chatThreadParticipants?.iterator()?.next()?.name()!!)
            chatTitleView.setStatus("")
        } else {
            chatTitleView.setTitle(chatThread?.name()!!)
            val size = chatThread?.chatThreadParticipants?.size!!
            chatTitleView?.setStatus(resources.getQuantityString(R.plurals.chat_text_people_pattern, size, size))
        }

        // Team threads get no click listener on the title.
        if (chatThread?.isTeam() == false) {
            chatTitleView.setOnClickListener(ThreadOptionsClickListener(this))
        }

        // Calls are offered only in an open one-to-one chat with an active user
        if (!chatThread!!.isGroup()
            && !chatThread!!.isEvent()
            && !chatThread!!.isSecret()
            && !RobotChat.isRobotThread(chatThread!!.id())
            && !chatThread!!.isRequest()
            && chatThread!!.chatThreadParticipants.size == 1
            && !chatThread!!.deactivated()
            && !chatThread!!.closed()) {
            videoCallEnabled = true
            voiceCallEnabled = true
        } else {
            videoCallEnabled = false
            voiceCallEnabled = false
        }
        // The menu items are null until onCreateOptionsMenu runs; that method reads the same
        // flags, so the visibility is applied whichever comes first.
        videoCallItem?.isVisible = videoCallEnabled
        voiceCallItem?.isVisible = voiceCallEnabled
    }

    /**
     * Closes popups and the emoji picker before showing. On a tablet in landscape it offsets the
     * recorder by the thread container width, matching the margins from setupThreadContainer.
     */
    internal fun showVoiceRecorder() {
        dismissPopups()
        hideEmojiPicker()
        voiceRecorder?.setInputHeight(chatInputView.viewHeight)
        if (UiUtils.isTablet() && UiUtils.isLandscape()) {
            voiceRecorder?.setHorizontalOffset(resources.getDimensionPixelSize(R.dimen.chat_threads_container_width))
        }
        voiceRecorder?.show()
    }

    /**
     * ME and WE open the share dialog anchored at that option's view, with meMode true or false.
     * PHOTO opens the camera with video, a limited recording length and a done button. Other
     * options, or no pending option, do nothing.
     */
    internal fun openPendingShareOption(willDestroy: Boolean) {
        val option = pendingShareOption
        if (option != null) {
            when (option) {
                ChatShareOptionsView.ShareOption.ME ->
                    showShareDialog(chatInputView!!.shareOptionsView.getOptionView(pendingShareOption), true, willDestroy)
                ChatShareOptionsView.ShareOption.WE ->
                    showShareDialog(chatInputView!!.shareOptionsView.getOptionView(pendingShareOption), false, willDestroy)
                ChatShareOptionsView.ShareOption.PHOTO -> {
                    val builder = CameraActivity.Builder(this)
                    builder.setCameraVideoEnabled(true)
                    // Secret chats' captures disappear instead of being kept.
                    builder.setDisappearingTimerEnabled(chatThread!!.isSecret())
                    builder.setCameraLimitRecording(true)
                    builder.setCameraDoneButtonEnabled(true)
                    builder.start()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Secret threads turn the flag on in showThread, and any other thread turns it off again.
     */
    private fun setScreenshotsBlocked(blocked: Boolean) {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        if (blocked) {
            window.setFlags(8192, 8192)
        } else {
            window.clearFlags(8192)
        }
    }

    override fun showChatDisabled() {
        chatInputView!!.disable(getString(R.string.group_label_chat_disabled))
    }

    override fun showPrimaryStatus() {
        primaryStatusView?.showProgress()
    }

    /**
     * The subscription goes into disposables, so resetState ends it. The next handleIntent
     * subscribes again.
     */
    override fun subscribeToScrollEvents() {
        disposables.add(RxRecyclerView.scrollEvents(rvChatMessages!!)
            .filter(JumpButtonFilter(this))
            .subscribe(JumpButtonConsumer(this), ErrorConsumer))
    }

    /**
     * Without removing the previous listener, each new intent would add another scroll listener to
     * the same RecyclerView.
     */
    override fun setupJumpToBottom() {
        fabJumpToBottom!!.setOnClickListener(JumpActionClickListener(this))
        jumpScrollListener?.let { rvChatMessages!!.removeOnScrollListener(it) }
        val listener = ScrollListenerAdapter(JumpButtonVisibilityListener(this))
        jumpScrollListener = listener
        rvChatMessages!!.addOnScrollListener(listener)
    }

    override fun hidePrimaryStatus() {
        primaryStatusView?.hideProgress()
    }

    override fun showForwardingError() {
        showToast(R.string.forwarding_error_deleted_message)
    }

    /**
     * Gives the distance from the top of the text field to the bottom of the screen. For example,
     * a screen height of 2000 with the field top at 1800 gives 200.
     */
    override fun getInputOffset(): Int {
        val location = IntArray(2)
        chatInputView!!.textField.getLocationOnScreen(location)
        return screenHeight() - location[1]
    }

    override fun registerMessageAddedReceiver() {
        // Each call registers the receiver again, so this must not run twice without an unregister
        // in between; resetState provides that between intents.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageAddedReceiver, IntentFilter("chatMessageAdded"))
    }

    /**
     * The scroll is posted so it runs after pending layout. A missing line passes -1 to the
     * runnable.
     */
    override fun scrollToNewMessagesLine() {
        val newMessagesLinePosition = findNewMessagesLinePosition()
        rvChatMessages.post(ScrollToLastReadRunnable(this, newMessagesLinePosition))
    }

    override fun hideNewMessagesIndicator() {
        ViewUtils.fadeOut(layoutJumpToNewMessages)
        fabJumpToBottom!!.show()
    }

    override fun showEmptyState() {
        rvChatMessages!!.visibility = View.GONE
        ftueWrapper!!.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    override fun showSecondaryStatus() {
        secondaryStatusView?.showProgress()
    }

    override fun showProgressView() {
        progress.visibility = View.VISIBLE
        rvChatMessages!!.visibility = View.GONE
    }

    override fun refreshPrimaryStatus() {
        primaryStatusView?.showRetry()
    }

    /**
     * In the reversed layout the first completely visible position is the lowest visible item on
     * screen. 0 therefore means the newest message is fully in view, which is how addNewMessages
     * uses it.
     */
    override fun lastVisibleItemPosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Resets the audio player's service when one exists, so playback from this thread does not
     * continue after the screen closes.
     */
    override fun finish() {
        if (AudioPlayerManager.getInstance().service != null) {
            AudioPlayerManager.getInstance().service.reset()
        }
        chatThread = null
        super.finish()
    }

    override fun scrollToBottom() {
        // Scrolls the list to its newest end and then refreshes the input view.
        UiUtils.scrollToBottom(rvChatMessages!!, layoutManager)
        chatInputView!!.refresh()
    }

    override fun scrollStates(): ValueStream<Int> {
        // scrollWatcher is created in onCreate, so this throws if called before it.
        return scrollWatcher!!.states()
    }

    override fun backgroundType(): AppTheme.Background = AppTheme.Background.TRANSPARENT_CONTENT

    override fun visibleItems(): EventStream<ViewPost> {
        // Each scroll event emits one post through LastVisiblePostMapper. The stream is not added
        // to disposables here, so its subscriber owns it.
        return RxRecyclerView.scrollEvents(rvChatMessages!!).map(LastVisiblePostMapper(this))
    }

    override fun showEmojiBoard() {
        setEmojiBoardShown(true)
    }

    /**
     * Results arriving while no thread is set are ignored. Camera items (526), doodles (545),
     * places (559), Giphy links (541) and the emoji popup flag (540) are handled here; any other
     * code goes to handleMediaResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val thread = chatThread
        if (thread != null) {
            when (requestCode) {
                526 -> {
                    if (data == null) {
                        return
                    }
                    sendCameraItem(data.getParcelableExtra<CameraItem>("cameraItem"))
                }
                545 -> if (resultCode == -1) {
                    // The size extra holds width at index 0 and height at index 1. The photo is
                    // sent with an expire time of 0 and marked as not edited.
                    val doodleFilePath = data!!.getStringExtra("fileUrl")
                    val imageSize = data.getIntArrayExtra("size")
                    val messageData = MessageData(chatThread!!, MessageType.PHOTO)
                    messageData.setAttachmentData(
                        doodleFilePath,
                        imageSize[0],
                        imageSize[1],
                        0L,
                        false,
                        ContentFeature.MEWE_PHOTO)
                    sendMessage(messageData)
                }
                549 -> {
                    if (resultCode == -1) {
                        finish()
                    }
                    handleMediaResult(requestCode, data)
                }
                559 -> if (resultCode == -1) {
                    val place = PlacePicker.getPlace(this, data!!)
                    val name = place.name
                    // Names that only repeat the coordinates are not shared
                    val locationName = if (!TextUtils.isEmpty(name)
                        && !Pattern.compile("([ns]?(?: ?[+-]?\\d+(?:\\.\\d+)?[\u00b0\u00b4\u2019'\"d:]?){1,3} ?[nsNS]?) ?,? ?([ewEW]?(?: ?[+-]?\\d+(?:\\.\\d+)?[\u00b0\u00b4\u2019'\"d:]?){1,3} ?[ewWE]?)")
                            .matcher(name).find()) name.toString() else null

                    val messageData = MessageData(chatThread!!, MessageType.TEXT)
                    messageData.text = buildLocationUrl(place.latLng.latitude, place.latLng.longitude, false, locationName)
                    sendMessage(messageData)

                    val bundle = Bundle()
                    bundle.putString("item_name", "ChatSharePickedLocation")
                    BaseActivity.analytics.logEvent("share", bundle)
                }
                561 -> if (resultCode != -1) {
                    // Only a result other than -1 clears the path; a successful result leaves it
                    // as it is.
                    pendingCameraPath = null
                }
                540 -> if (resultCode == -1 && data != null && data.hasExtra("EMOJIS_SHOW_POPUP")
                    && emojiPicker != null && data.getBooleanExtra("EMOJIS_SHOW_POPUP", false)) {
                    // The emoji popup is reopened after the keyboard delay, and only when the
                    // result explicitly asks for it.
                    MainThread.postDelayed(ChatMessagesRunnable(this), UiUtils.keyboardDelay())
                }
                541 -> if (data != null) {
                    val messageData = MessageData(chatThread!!, MessageType.TEXT)
                    // A missing URL extra sends an empty text message.
                    messageData.text = data.getStringExtra("giphy_url") ?: ""
                    sendMessage(messageData)
                }
                else -> handleMediaResult(requestCode, data)
            }
        }
    }

    /**
     * The first back press only closes an open panel. Otherwise the draft is saved before
     * finishing, and the exit slides toward the side that matches the layout direction.
     */
    override fun onBackPressed() {
        if (!dismissOpenPanels()) {
            saveDraft()

            finish()

            overridePendingTransition(
                0,
                if (UiUtils.isRtl()) R.anim.slide_out_left else R.anim.slide_out_right
            )
        }
    }

    /**
     * The activity handles this change itself, so layout-bound parts are rebuilt. The emoji picker
     * is recreated with the onCreate arguments. The share dialog is released and rebuilt on next
     * use. The share options are reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs first so the thread container and margins match the new orientation before the
        // other parts are rebuilt.
        setupThreadContainer()

        if (emojiPicker != null) {
            hideEmojiPicker()
            emojiPicker = EmojiPickerPopup(this, messageInput, false, true, false)
        }

        if (shareDialog != null) {
            shareDialog!!.dismiss()
            shareDialog!!.release()
            shareDialog = null
        }

        if (this::adapter.isInitialized) {
            adapter.refreshLayout()
        }

        if (chatInputView != null) {
            chatInputView!!.shareOptionsView.reset()
        }

        // Posted after the keyboard delay so the preview popup is dismissed once the new layout
        // has settled.
        MainThread.postDelayed(PreviewPopupDismissTask(this), UiUtils.keyboardDelay())

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Views, listeners, the emoji picker, the voice recorder and the reversed layout manager are
     * all set up before handleIntent. handleIntent dereferences messageInput and rvChatMessages,
     * and showThread needs the scroll watchers already created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_messages)

        overridePendingTransition(
            if (UiUtils.isRtl()) R.anim.slide_in_right else R.anim.slide_in_left,
            0)

        // This listener receives the retry from the dialog that showLoadError opens.
        loadingDialog.retryAction = LoadingDialogListener(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // chatTitleView in the toolbar is the title, not the app's label.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // On tablets the thread list fragment is placed in threadContainer, and
        // setupThreadContainer decides whether it is visible.
        if (UiUtils.isTablet()) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.threadContainer, ThreadListFragment.newInstance(ThreadListFragment.FragmentType.CHAT))
            transaction.commit()
            setupThreadContainer()
        }

        root.setBackgroundColor(AppTheme.backgroundColor(this))

        chatInputView.attachTo(rvChatMessages, container)
        chatInputView.setOnClickListener(this)
        chatInputView.setOnCancelListener(cancelListener)
        chatInputView.shareOptionsView.setListener(ShareOptionsListener(this))

        messageInput = chatInputView!!.textField
        messageInput?.requestFocus()
        // Binds the emoji button to the text field before the emoji picker popup is created below.
        setupEmojiButton(chatInputView!!.fabEmoji, messageInput!!)

        unreadScrollWatcher = ScrollPositionObserver(rvChatMessages!!)
        scrollWatcher = ScrollStateObserver(rvChatMessages!!)

        progress.setBackgroundColor(0)
        messageInput?.addTextChangedListener(textWatcher)
        emojiPicker = EmojiPickerPopup(this, messageInput, false, true, false)

        voiceRecorder = VoiceRecorder(this)
        voiceRecorder?.setSendListener(this)
        voiceRecorder?.setOnDismissListener(DismissListener(this))

        // The reversed layout keeps the newest message (position 0) at the bottom; the position
        // arithmetic elsewhere relies on this.
        layoutManager = CustomLinearLayoutManager(this)
        layoutManager.setReverseLayout(true)
        rvChatMessages.layoutManager = layoutManager
        rvChatMessages.itemAnimator = itemAnimator

        shadowView!!.background = ContextCompat.getDrawable(this, if (UiUtils.isRtl())
            R.drawable.fade_left else R.drawable.fade_right
        )
        swipeView!!.setOpeningListener(ChatSwipeListener(this))

        // The keyboard is hidden at start unless a custom background is in use.
        if (!AppTheme.isCustomBackground()) {
            ScreenUtils.hideKeyboard(this)
        }

        // Must run before cancelChatNotifications, which needs chatThread.
        handleIntent(intent)

        cancelChatNotifications()
    }

    /**
     * Each item is tinted with the current themeColor; showThread later re-tints existing items
     * with controlColor. Call visibility comes from the flags set in setupTitle and
     * showChatRequest, so a menu built later still reflects them.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat_messages, menu)

        val item = menu.findItem(R.id.action_voice_call)
        TintUtils.tintMenuItem(item, themeColor)
        voiceCallItem = item

        val item2 = menu.findItem(R.id.action_video_call)
        TintUtils.tintMenuItem(item2, themeColor)
        videoCallItem = item2

        val item4 = menu.findItem(R.id.action_options)
        TintUtils.tintMenuItem(item4, themeColor)
        optionsItem = item4

        voiceCallItem?.isVisible = voiceCallEnabled
        videoCallItem?.isVisible = videoCallEnabled

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        messageActions?.release()
        super.onDestroy()
    }

    /**
     * saveDraft has to run before resetState, because resetState clears chatThread and saveDraft
     * needs it to know which thread the draft belongs to.
     */
    override fun onNewIntent(intent: Intent) {
        saveDraft()
        resetState()

        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The options popup opens only when a thread is set and the share dialog is not showing. The
     * start-secret-chat item is made visible whenever the inflated menu contains it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_options -> if (chatThread != null) {
                if (shareDialog == null || !shareDialog!!.isShowing) {
                    val popupMenu = PopupMenu(this, findViewById<View>(R.id.action_options))
                    popupMenu.menuInflater.inflate(ChatOptionsMenu.menuRes(chatThread), popupMenu.menu)

                    val startSecretChatItem = popupMenu.menu.findItem(R.id.action_start_secret_chat)
                    startSecretChatItem?.isVisible = true

                    popupMenu.setOnMenuItemClickListener(ChatOptionsMenu.clickListener(this, chatThread!!))
                    popupMenu.show()
                }
            }
            R.id.action_video_call -> startCall(CallType.VIDEO)
            R.id.action_voice_call -> startCall(CallType.VOICE)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The draft is saved on every pause, but full teardown happens only when finishing. The robot
     * check uses chatThreadId because resetState has already cleared chatThread at that point.
     */
    override fun onPause() {
        saveDraft()

        super.onPause()
        if (isFinishing) {
            clearPendingTasks()
            dismissPopups()

            if (shareDialog != null) {
                shareDialog!!.release()
            }

            resetState()
        }
        // Set on every pause; isInBackground reports it to other code until the next onResume.
        inBackground = true

        if (RobotChat.isRobotThread(chatThreadId)) {
            RobotChat.cancelProcessMessageForRobot()
        }
    }

    /**
     * resumeThread runs only when a thread is set, which satisfies its precondition.
     */
    override fun onResume() {
        super.onResume()

        inBackground = false
        if (chatThread != null) {
            resumeThread()
        }
    }

    override fun hideInputKeyboard() {
        setKeyboardShown(false)
    }

    /**
     * A single receiver covers all of these actions, so the one unregister call in resetState
     * removes every registration.
     */
    override fun registerChatReceivers() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatMessageDeleted"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatMessagesUpdated"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatTyping"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("localChatMessageUpdated"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatMessageUpdated"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatThreadClosed"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatMessageProgressUpdated"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatMeTooltip"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatPhotoTooltip"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatMemeTooltip"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatGifTooltip"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatVoiceTooltip"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("robotChatTrySecretChat"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("reloadAllFeed"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("userBlocked"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("productDetailsUpdated"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("chatThreadRenewalNeeded"))
        localBroadcastManager.registerReceiver(chatEventsReceiver, IntentFilter("cloudStorageLimitReached"))
    }

    override fun hideSecondaryStatus() {
        secondaryStatusView?.hideProgress()
    }

    override fun hideShareOptions() {
        chatInputView!!.shareOptionsView.hide()
    }

    override fun refreshSecondaryStatus() {
        secondaryStatusView?.showRetry()
    }

    /**
     * The option and flag are stored first, so they are in place when the camera permission
     * callback runs.
     */
    internal fun requestShareOption(option: ChatShareOptionsView.ShareOption, willDestroy: Boolean) {
        pendingShareOption = option
        pendingWillDestroy = willDestroy
        Permissions.withCameraPermission(this, ChatRetryCallback(this), null)
    }

    /**
     * Finishes at once when the intent has no thread. A thread without an id becomes "", is still
     * injected and registered, and then finishes instead of starting the controller. A thread
     * without a group uses "contacts". Receivers and scroll subscriptions are set up before
     * presenter.start, so events during loading reach this screen.
     */
    private fun handleIntent(intent: Intent) {
        val thread = IntentUtils.getExtra(intent, "chat_thread") as ChatThread?
        if (thread == null) {
            finish()
            return
        }
        chatThreadId = thread.id()
        if (chatThreadId == null) {
            chatThreadId = ""
        }
        openedThreadId = chatThreadId
        val messageId = intent.getStringExtra("chatMessageId")
        val groupId = thread.groupId() ?: "contacts"
        val secret = thread.isSecret()
        val showPeopleWhoAddedEmoji = intent.getBooleanExtra("showPeopleWhoAddedEmoji", false)
        val builder = ChatMessagesInjector.builder()
        builder.appComponent(App.component)
        builder.chatMessagesModule(ChatMessagesModule(this, chatThreadId!!, groupId, secret, showPeopleWhoAddedEmoji))
        // Fills all the @Inject fields. A new injector with a new module is built for each intent,
        // so each thread gets its own controller.
        builder.build().inject(this)
        // Once per thread: resetState unregisters the receivers and clears the subscriptions.
        registerChatReceivers()
        registerMessageAddedReceiver()
        subscribeToScrollEvents()
        setupJumpToBottom()
        chatThread = thread
        registerForContextMenu(rvChatMessages)
        // The previous thread's text is cleared here. Its draft comes back later through
        // restoreDraft.
        messageInput!!.setUnformattedText("")
        if (TextUtils.isEmpty(chatThreadId)) {
            finish()
        } else {
            presenter.start(messageId)
        }
    }

    override fun onInputPanelOpened() {
        super.onInputPanelOpened()
        chatInputView!!.setOptionsCollapsed(true)
    }

    override fun onInputPanelClosed() {
        super.onInputPanelClosed()
        chatInputView!!.setOptionsCollapsed(true)
    }

    /**
     * The recorded file is sent as a voice message, but only while a thread is set.
     */
    override fun onSendComplete(outputFile: String) {
        val thread = chatThread
        if (thread != null) {
            val data = MessageData(thread, MessageType.VOICE)
            data.setAttachmentData(outputFile, ContentFeature.MEWE_VOICE)
            sendMessage(data)
        }
    }

    /** A deleted recording sends nothing. */
    override fun onDeleteComplete() = Unit

    override fun scrollPositions(): ValueStream<Int> {
        // unreadScrollWatcher is created in onCreate, so this throws if called before it.
        return unreadScrollWatcher!!.positions()
    }

    /**
     * Fades in and attaches the click listener only when the indicator is not already visible. The
     * count text is updated every time; for example, 3 gives the plural form for three.
     */
    override fun showNewMessagesIndicator(unreadMessages: Int) {
        if (layoutJumpToNewMessages!!.visibility != View.VISIBLE) {
            ViewUtils.fadeIn(layoutJumpToNewMessages)
            layoutJumpToNewMessages!!.setOnClickListener(ChatInputClickListener(this))
        }
        tvNewMessages!!.text = resources.getQuantityString(R.plurals.chat_text_new_message,
                unreadMessages, unreadMessages)
    }

    /**
     * Hides both the list and the progress view and shows the dialog whose retry action was set in
     * onCreate.
     */
    override fun showLoadError(message: String?) {
        rvChatMessages.visibility = View.GONE
        progress.visibility = View.GONE
        loadingDialog.show(supportFragmentManager, "")
    }

    /**
     * When the newest message is fully visible, the new posts are inserted at position 0 so the
     * view stays at the bottom. Otherwise the full list is rebuilt with the new posts in front,
     * and showMessagesKeepingPosition keeps the reader's place.
     */
    override fun addNewMessages(viewPosts: ArrayList<ViewPost>) {
        ftueWrapper!!.visibility = View.GONE
        rvChatMessages!!.visibility = View.VISIBLE

        if (lastVisibleItemPosition() == 0) {
            adapter.addItems(viewPosts, 0)
        } else {
            val allItems = ArrayList(adapter.posts())
            allItems.addAll(0, viewPosts)
            showMessagesKeepingPosition(allItems)
        }
    }

    /**
     * keepOffset is the gap between the bottom of the first visible view and the bottom of the
     * list. For example, a 1000 px list with the view 700 px from its top and 100 px tall gives
     * 200. The position shifts by the number of added posts: 25 new posts minus 20 old, plus
     * position 3, gives 8. When no view is laid out, the items are set without restoring a
     * position.
     */
    override fun showMessagesKeepingPosition(viewPosts: ArrayList<ViewPost>) {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
        if (firstVisibleView != null) {
            val firstVisible = IntArray(2)
            val recycler = IntArray(2)
            firstVisibleView.getLocationOnScreen(firstVisible)
            rvChatMessages.getLocationOnScreen(recycler)

            val keepOffset = rvChatMessages!!.height - (firstVisible[1] - recycler[1]) - firstVisibleView.height
            val position = viewPosts.size - adapter.postsCount() + firstVisibleItemPosition

            adapter.setItems(viewPosts)

            layoutManager.scrollToPositionWithOffset(position, keepOffset)
        } else {
            adapter.setItems(viewPosts)
        }
    }

    /**
     * Finds the first post whose message id matches and converts its index to an adapter position
     * by adding the headers. When the row is on screen and has a ProgressWheel, its progress is
     * shown as linear. The search stops at the first match even when its row is off screen.
     */
    internal fun updateUploadProgress(messageId: String, progress: Float) {
        var view: View? = null
        for ((index, post) in adapter.posts().withIndex()) {
            if (post.chatMessage != null) {
                val chatMessage = post.chatMessage!!
                if (TextUtils.equals(chatMessage.id(), messageId)) {
                    val recyclerView = rvChatMessages
                    if (recyclerView != null) {
                        val recyclerLayoutManager = recyclerView.layoutManager
                        if (recyclerLayoutManager != null) {
                            view = recyclerLayoutManager.findViewByPosition(index + adapter.headersCount())
                        }
                    }
                    if (view != null) {
                        val progressView = view.findViewById<View>(R.id.progress)
                        if (progressView is ProgressWheel) {
                            progressView.visibility = View.VISIBLE
                            progressView.setLinearProgress(true)
                            progressView.progress = progress
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Called by the controller to set up the screen for the thread. It picks colours and the
     * secret flag, checks whether input must be disabled, and sets the chat mode and mention
     * context. It then builds a new adapter and message actions, sets the title and starts the
     * scroll watchers. It ends with resumeThread, which restores the draft again and starts robot
     * processing when needed.
     */
    override fun showThread(chatThread: ChatThread) {
        this.chatThread = chatThread
        chatThreadId = chatThread.id()
        openedThreadId = chatThread.id()

        themeColor = when {
            chatThread.isSecret() -> ContextCompat.getColor(this, R.color.app_secret_chat_color)
            chatThread.isGroup() -> chatThread.groupColor()
            // An event in the "contacts" group uses the app colour; any other event uses its group
            // colour.
            chatThread.isEvent() -> if (TextUtils.equals(chatThread.groupId(), "contacts")) ContextCompat.getColor(this, R.color.app_color) else chatThread.groupColor()
            else -> ContextCompat.getColor(this, R.color.app_color)
        }

        secretChatFtue!!.visibility = if (chatThread.isSecret()) View.VISIBLE else View.GONE

        setScreenshotsBlocked(chatThread.isSecret())

        controlColor = if (chatThread.isSecret()) ThemeUtils.resolveColor(this, R.attr.secretChatControlColor) else themeColor
        chatTitleView.setColor(controlColor)
        TintUtils.tintToolbar(toolbar, controlColor)
        voiceCallItem?.let { TintUtils.tintMenuItem(it, controlColor) }
        videoCallItem?.let { TintUtils.tintMenuItem(it, controlColor) }
        optionsItem?.let { TintUtils.tintMenuItem(it, controlColor) }

        var isInputDisabled = false

        // A team group never gets the no-permissions block.
        if (chatThread.isGroup() && !chatThread.groupCanComment() && !chatThread.isTeam()) {
            showInputDisabled(InputDisabledReason.NO_PERMISSIONS)
            isInputDisabled = true
        }

        // A closed thread is checked before a deactivated account, so only one of the two applies.
        if (chatThread.closed()) {
            showInputDisabled(InputDisabledReason.THREAD_CLOSED)
            isInputDisabled = true
        } else if (chatThread.deactivated()) {
            showInputDisabled(InputDisabledReason.ACCOUNT_DEACTIVATED)
            isInputDisabled = true
        }

        var chatMode = ChatShareOptionsView.ChatMode.NORMAL_CHAT
        when {
            chatThread.isSecret() ->
                chatMode = ChatShareOptionsView.ChatMode.SECRET_CHAT
            // For example, a non-team group or any event gets the community mode; a secret thread
            // gets the secret mode even if it is also a group.
            !chatThread.isTeam() && chatThread.isGroup()
                    || chatThread.isEvent() ->
                chatMode = ChatShareOptionsView.ChatMode.COMMUNITY_CHAT
        }
        chatInputView.setMode(chatMode)

        photoPreviewPopup = MessagePreviewPopup(this, swipeView)

        chatFtueHeaer.text = if (chatThread.isSecret())
            getString(R.string.secret_chat_ftue_header, chatThread.name())
        else
            getString(R.string.chat_text_no_messages)

        messageInput?.setMentionContext(chatThread.groupId(),
            if (chatThread.isEvent()) chatThread.id() else null,
            chatThread.isMultiChat(),
            chatThread.isTeam(),
            ArrayList(chatThread.chatThreadParticipants))

        restoreDraft()

        // Checked after the draft is restored, so a secret thread that needs renewal still gets
        // its text back in the disabled input.
        if (chatThread.secretChatRenewalNeeded()) {
            showInputDisabled(InputDisabledReason.RENEWAL_NEEDED)
            isInputDisabled = true
        }

        // The input is enabled, and the height listener attached, only when none of the checks
        // above disabled it.
        if (!isInputDisabled) {
            chatInputView.enableInput()
            chatInputView.setOnLayoutHeightChangeListener(InputHeightListener(this))
        }

        ThemeUtils.tintBackground(layoutJumpToLastReadMessage, themeColor)
        ThemeUtils.tintBackground(layoutJumpToNewMessages, themeColor)

        chatRequestPresenter = ChatRequestPresenter(this, chatRequestView, chatThread)

        // True for events, groups or threads with more than one participant. The adapter and
        // message actions both receive it.
        val justNotifyUpdates = (chatThread.isEvent()
                || chatThread.isGroup()
                || chatThread.chatThreadParticipants.size > 1)

        adapter = ChatMessagesAdapter(this)
        adapter.setGroupMode(justNotifyUpdates)
        adapter.options().setRecyclerView(rvChatMessages)
        messageActions = ChatMessageActionsPresenter(this, messageActionsView, adapter, rvChatMessages, chatThread, justNotifyUpdates, themeColor)
        adapter.setMessageActions(messageActions!!)

        var chatType = ChatFeedType.CHAT
        // A secret thread takes the secret type even if it is also a request.
        if (chatThread.isSecret()) {
            chatType = ChatFeedType.SECRET_CHAT
        } else if (chatThread.isRequest()) {
            chatType = ChatFeedType.CHAT_REQUEST
        }
        adapter.options().setChatType(chatType)
        adapter.options().setActive(true)

        // Attaching the adapter replaces the previous thread's adapter on the RecyclerView.
        rvChatMessages!!.adapter = adapter

        setupTitle()
        MediaPreviewCache.clear()

        unreadScrollWatcher!!.start()
        scrollWatcher!!.start()
        if (photoPreviewPopup != null) {
            photoPreviewPopup!!.clearQueue()
        }

        resumeThread()
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        // On reconnect the error dialog is closed and the controller reloads. Losing the
        // connection does nothing more here.
        super.onNetworkStateChanged(isConnected)

        if (isConnected) {
            loadingDialog.dismiss()
            presenter.reload()
        }
    }

    override fun showMessages(viewPosts: ArrayList<ViewPost>) {
        progress.visibility = View.GONE
        ftueWrapper.visibility = View.GONE
        rvChatMessages.visibility = View.VISIBLE

        // Replaces the whole list; showMessagesKeepingPosition and updateMessages are the variants
        // that keep the position or animate changes.
        adapter.setItems(viewPosts)
    }

    /**
     * Shows the request view and hides the call and options items. The call flags are cleared too,
     * so a menu created afterwards keeps the call items hidden. The empty-state wrapper is pushed
     * down by the request top margin, and the input is drawn above it.
     */
    override fun showChatRequest(nonContactData: NotContactData) {
        chatRequestView!!.visibility = View.VISIBLE

        chatRequestPresenter?.showRequest(nonContactData)

        val ftueLayoutParams = ftueWrapper!!.layoutParams as ViewGroup.MarginLayoutParams
        ftueLayoutParams.setMargins(
            ftueLayoutParams.leftMargin,
            resources.getDimensionPixelSize(R.dimen.chat_ftue_top_margin),
            ftueLayoutParams.rightMargin,
            ftueLayoutParams.bottomMargin)

        chatInputView!!.bringToFront()

        voiceCallItem?.isVisible = false
        videoCallItem?.isVisible = false
        videoCallEnabled = false
        voiceCallEnabled = false
        optionsItem?.isVisible = false
    }

    /**
     * Request 544 shows progress first. The result is processed on the IO scheduler and delivered
     * on the main thread. The subscription lives in disposables, so resetState disposes it if
     * still running.
     */
    private fun handleMediaResult(requestCode: Int, intent: Intent?) {
        val size = resources.getDimensionPixelSize(R.dimen.image_preview_size)
        if (requestCode == 544) {
            showProgress()
        }
        disposables.add(MediaResultProcessor(this, requestCode, intent, null, null, size)
            .subscribeOn(WorkSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(MediaPickerConsumer(this), FileErrorHandler(this), ActivityRunnable(this)))
    }

    /**
     * A null item sends nothing. An edit session rotated by 90 or 270 degrees swaps the sides, so
     * 1920×1080 becomes 1080×1920. The item is sent as a video when flagged as video or carrying
     * the video content feature, and as a photo otherwise.
     */
    private fun sendCameraItem(cameraItem: CameraItem?) {
        if (cameraItem == null) return

        var width = cameraItem.width
        var height = cameraItem.height

        val editSession = cameraItem.editSession

        if (editSession != null) {
            val rotation = editSession.config.orientation
            if (rotation == 90 || rotation == 270) {
                val temp = width
                width = height
                height = temp
            }
        }

        val messageType =
            if (cameraItem.isVideo || cameraItem.contentFeature === ContentFeature.MEWE_VIDEO)
                MessageType.VIDEO
            else
                MessageType.PHOTO
        val messageData = MessageData(chatThread!!, messageType)
        messageData.setAttachmentData(
                cameraItem.getActualPath(),
                width,
                height,
                cameraItem.getExpireTime(),
                cameraItem.isEdited,
                cameraItem.contentFeature)

        sendMessage(messageData)
    }

    /**
     * photoPreviewPopup is created in showThread, so this throws if called before a thread is
     * shown.
     */
    fun showMessagePreview(message: ChatMessage) {
        photoPreviewPopup!!.showMessage(message)
    }

    /**
     * Ignored without a thread. ME, WE and PHOTO run only when no call is in progress. Voice,
     * gallery, doodle and current location go through their permission requests. SEND inserts a
     * thread mention and then runs SendTextMessageTask. CANCEL closes the share dialog if it is
     * showing.
     */
    override fun onOptionSelected(clickItem: ChatShareOptionsView.ShareOption, willDestroy: Boolean) {
        if (chatThread != null) {
            when (clickItem) {
                ChatShareOptionsView.ShareOption.ME -> CallingService.runIfNotInCall(this, ShareOptionsCallback(this, clickItem, willDestroy))
                ChatShareOptionsView.ShareOption.WE -> CallingService.runIfNotInCall(this, ShareOptionsCallback2(this, clickItem, willDestroy))
                ChatShareOptionsView.ShareOption.VOICE -> requestVoiceRecording()
                ChatShareOptionsView.ShareOption.GALLERY -> openGallery()
                ChatShareOptionsView.ShareOption.PHOTO -> CallingService.runIfNotInCall(this, ShareOptionsRunner(this, clickItem, willDestroy))
                ChatShareOptionsView.ShareOption.SEND -> messageInput?.insertChatThreadMention(this, chatThread!!, SendTextMessageTask(this))
                ChatShareOptionsView.ShareOption.GIPHY -> GiphyActivity.start(this, controlColor)
                ChatShareOptionsView.ShareOption.FILE -> FilePicker.open(this)
                ChatShareOptionsView.ShareOption.DOODLE -> openDoodle()
                ChatShareOptionsView.ShareOption.LOCATION -> openPlacePicker()
                ChatShareOptionsView.ShareOption.CURRENT_LOCATION -> Permissions.withLocationPermission(this, ShareCurrentLocationCallback(this))
                ChatShareOptionsView.ShareOption.CANCEL -> {
                    if (shareDialog != null && shareDialog!!.isShowing) {
                        shareDialog!!.dismiss()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The send subscribes on the IO scheduler without result or error handlers, and is kept in
     * disposables until resetState clears them.
     */
    internal fun sendMessage(data: MessageData) {
        disposables.add(data.sendMessage().subscribeOn(WorkSchedulers.io()).subscribe())
        // The robot script takes the user's answer.
        if (RobotChat.isRobotThread(data.chatThread.id())) RobotChat.processMessageForRobot(data)
    }

    /**
     * When neither the keyboard nor the emoji picker is open, the dialog is shown at once with the
     * height left below the list. For example, a 1500 px container with a 300 px input, a 100 px
     * field and a 20 px shadow gives 1500 - (200 - 20) = 1320. Otherwise both are closed and the
     * same call is retried after 200 ms. A null anchor view shows nothing.
     */
    internal fun showShareDialog(view: View?, meMode: Boolean, willDestroy: Boolean) {
        if (shareDialog == null && !createShareDialog()) {
            return
        }
        setKeyboardShown(false)

        chatInputView!!.setOptionsCollapsed(true)

        if (!isKeyboardOpen()) {
            val picker = emojiPicker
            if (picker == null || !picker.isOpen()) {
                val maxKeyboardHeight = rvContainer!!.height
                val inputExtraHeight = chatInputView!!.height - chatInputView!!.textField.height
                val availableHeight = maxKeyboardHeight - (inputExtraHeight - chatInputView!!.shadow.height)

                if (view != null) {
                    shareDialog!!.showFor(view, meMode, willDestroy, availableHeight, UiUtils.keyboardHeight())
                }
                return
            }
        }

        // Close the keyboard and emoji board first, then show the dialog
        ScreenUtils.hideKeyboard(this)
        hideEmojiPicker()

        MainThread.postDelayed(ChatViewRunnable(this, view, meMode, willDestroy), 200L)
    }

    internal fun buildLocationUrl(latitude: Double, longitude: Double, isCurrentLocation: Boolean, locationName: String?): String {
        // The coordinates are formatted with %s and the location type is chosen by
        // isCurrentLocation. The name, when given, is URL-encoded before it is appended.
        var url = String.format("https://www.openstreetmap.org/?mlat=%s&mlon=%s&zoom=17&meweLocationType=%s",
            latitude, longitude,
            if (isCurrentLocation) LocationLink.LOCATION_TYPE_CURRENT else LocationLink.LOCATION_TYPE_PICKED)
        if (locationName != null) {
            url += String.format("&meweLocationName=%s", TextHelper.urlEncode(locationName))
        }
        return url
    }

    /**
     * Any tooltip still showing is hidden first, so only one exists at a time. The new one closes
     * on touches inside or outside, with no timeout, and has an arrow and an overlay.
     */
    fun showTooltip(text: String, view: View, maxWidth: Int) {
        if (tooltip != null) {
            if (tooltip!!.isShown) {
                tooltip!!.hide()
            }
        }
        val builder = Tooltip.Builder(101)
        builder.anchor(view, Tooltip.Gravity.TOP)
        val closePolicy = Tooltip.ClosePolicy()
        closePolicy.insidePolicy(true, false)
        closePolicy.outsidePolicy(true, false)
        builder.closePolicy(closePolicy, 0L)
        builder.withStyleId(maxWidth)
        builder.text(text)
        builder.withArrow(true)
        builder.withOverlay(true)
        builder.floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
        builder.build()
        tooltip = Tooltip.make(this, builder)
        tooltip!!.show()
    }

    /**
     * Calls the first participant the iterator returns. With no participants, an empty Contact is
     * used. Voice and video calls both start only after the microphone permission is granted.
     */
    internal fun startCall(callType: CallType) {
        val thread = chatThread
        if (thread != null) {
            val iterator = thread.chatThreadParticipants.iterator()
            val threadParticipant = if (iterator.hasNext()) iterator.next() else null

            val contact = Contact()
            if (threadParticipant != null) {
                contact.userId = threadParticipant.id()
                contact.avatarUrl = threadParticipant.avatar()
                contact.name = threadParticipant.name()
            }

            Permissions.withMicrophonePermission(this, StartCallAction(this, callType, contact), null)
        }
    }

    /**
     * Only RENEWAL_NEEDED adds a button with a click listener next to its message; the other
     * reasons show text alone.
     */
    internal fun showInputDisabled(inputReason: InputDisabledReason) {
        when (inputReason) {
            InputDisabledReason.RENEWAL_NEEDED -> chatInputView!!.disable(getString(R.string.secret_chat_text_disabled_no_subscriptions2),
                getString(R.string.store_label_go_to_mewe_store),
                ShowHelpClickListener(this))

            InputDisabledReason.NO_PERMISSIONS -> chatInputView!!.disable(getString(R.string.group_settings_label_no_permissions))

            InputDisabledReason.THREAD_CLOSED -> chatInputView!!.disable(getString(R.string.chat_text_thread_closed))

            InputDisabledReason.ACCOUNT_DEACTIVATED -> chatInputView!!.disable(getString(R.string.pro_account_label_deactivated))
        }
    }

    /**
     * Position 0 leaves the list where setItems puts it. A larger position is moved by the
     * adapter's top offset and placed half a screen height from the edge.
     */
    override fun showMessagesAt(viewPosts: ArrayList<ViewPost>, position: Int) {
        progress.visibility = View.GONE
        ftueWrapper.visibility = View.GONE
        rvChatMessages.visibility = View.VISIBLE

        adapter.setItems(viewPosts)
        if (position > 0) {
            layoutManager.scrollToPositionWithOffset(position + adapter.topOffset(), screenHeight() / 2)
        }
    }

    /**
     * The items have to be replaced before the diff is dispatched, so rows rebound by the
     * notifications read the new data.
     */
    override fun updateMessages(viewPosts: ArrayList<ViewPost>, diffResult: DiffUtil.DiffResult) {
        adapter.replaceItems(viewPosts)
        diffResult.dispatchUpdatesTo(adapter as ListUpdateCallback)
    }

    // The chat feed's calls that no screen operation above answers.

    /** Older messages arrived: they go after the loaded ones, at the top of the reversed list. */
    override fun addPostsToTop(postsData: ArrayList<ViewPost>) {
        // addItems at postsCount places them after the last post.
        adapter.addItems(postsData, adapter.postsCount())
    }

    override fun scrollToPosition(position: Int) {
        layoutManager.scrollToPosition(position)
    }

    override fun showLastReadMarker() {
        // The click listener is set again every time the marker is shown.
        ViewUtils.fadeIn(layoutJumpToLastReadMessage)
        layoutJumpToLastReadMessage.setOnClickListener(LastReadClickListener(this))
    }

    override fun hideLastReadMarker() {
        ViewUtils.fadeOut(layoutJumpToLastReadMessage)
    }

    override fun notifyDataChanged() {
        // Can be called before showThread has built an adapter, in which case it does nothing.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    /** Each load result: the button as the list's place has it, shown only away from the newest messages. */
    override fun showJumpButton() {
        JumpButtonVisibilityListener(this).onVisibilityChanged(false)
    }

    override fun hideJumpButton() {
        // Hides the jump-to-bottom button at once.
        fabJumpToBottom.hide()
    }

    override fun clearSelection() {
        // Does nothing until showThread has created the message actions.
        messageActions?.clearSelection()
    }

    /** The preview popup of the open thread, if one was made. */
    internal val previewPopup: MessagePreviewPopup?
        get() = photoPreviewPopup

    override fun contentTopPadding(): Int = 0

    override fun closeOnSwipe(): Boolean = false

    /**
     * Shared by all instances and read by other code to check whether this screen is showing a
     * thread and is in front.
     */
    companion object {
        private var openedThreadId: String? = null
        /**
         * Starts as true; onResume sets it to false and every onPause sets it back to true.
         */
        private var inBackground = true

        fun isInBackground(): Boolean {
            return inBackground
        }

        fun isThreadOpened(threadId: String): Boolean {
            // Requires both a recorded id and an exact text match, so a cleared openedThreadId
            // never matches.
            return openedThreadId != null && TextUtils.equals(openedThreadId, threadId)
        }
    }
}
