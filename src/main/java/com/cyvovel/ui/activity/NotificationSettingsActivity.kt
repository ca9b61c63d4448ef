/*
 * Shows and edits notification settings: a list header holds the master push switch, per-category
 * switches and sound icons, and the list below shows groups through NotificationSettingsAdapter.
 * onCreate binds the header, sets the adapter and calls loadSettings, which fetches on an io
 * thread, stores the result in settings and passes it to applySettingsToViews. That method
 * detaches the switch listeners, copies the settings into the views, starts the group list load
 * and reattaches the listeners. Each setter runs its callable off the main thread and hands the
 * response to handleResponse. Helper classes reach the activity's state through the companion
 * accessors.
 */
package com.cyvovel.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.notifications.NotificationSettings
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.NotificationSettingsAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper

import unnamed.ApiResponse
import unnamed.MainThread
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.setColor

class NotificationSettingsActivity : LegacyBaseActivity() {

    /**
     * The last settings loaded or stored, null until a load succeeds; applySettingsToViews and
     * findGroupIndex dereference it with !!, and onBackPressed treats null as push disabled.
     */
    internal var settings: NotificationSettings? = null
    /**
     * Created once with the activity and shown again for each network failure; its retry action,
     * set in onCreate, reloads the settings.
     */
    internal val noInternetDialog = NoInternetDialogFragment.create()

    /**
     * Null until setupListView runs; showGroupSettings skips the update while it is null.
     */
    internal var adapter: NotificationSettingsAdapter? = null

    /**
     * The header views below stay null until bindHeaderViews runs from onCreate, and every later
     * use dereferences them with !!, so nothing may touch them before that.
     */
    private var pushSwitch: SwitchCompat? = null
    internal var invitationRequestSwitch: SwitchCompat? = null
    internal var chatSwitch: SwitchCompat? = null
    internal var mentionSwitch: SwitchCompat? = null

    internal var invitationSoundIcon: ImageView? = null
    internal var chatSoundIcon: ImageView? = null
    internal var mwSoundIcon: ImageView? = null
    internal var mentionSoundIcon: ImageView? = null

    /**
     * Resolved once in onCreate and handed out through the companion getters; reading one before
     * onCreate assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var postsString: String
    internal lateinit var commentsString: String
    internal lateinit var emojiString: String
    internal lateinit var groupChatString: String
    internal lateinit var teamChatString: String

    /**
     * Registered for the local "notificationSettingsUpdated" broadcast in onCreate and
     * unregistered in onDestroy.
     */
    private val updateReceiver = NotificationSettingsUpdateReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_notifications)
        // ButterKnife.bind needs the layout already set, so it must follow setContentView.
        ButterKnife.bind(this)

        postsString               = resources.getString(R.string.notifications_settings_text_posts)
        commentsString            = resources.getString(R.string.editing_text_comments)
        emojiString               = resources.getString(R.string.notifications_settings_text_emoji)
        groupChatString           = resources.getString(R.string.notifications_settings_text_group_chat)
        teamChatString            = resources.getString(R.string.group_settings_text_team_chat)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(ViewIds.toolbar).setColor(TeamColorHelper.getTeamColor())

        noInternetDialog.retryAction = NotificationSettingsReloadAction(this)

        // Order matters: the header views must be bound before loadSettings can apply settings to
        // them, and the header is added before the adapter is set, which older ListView versions
        // require.
        addHeaderView()
        setupListView()
        loadSettings()

        // Matched by the unregister call in onDestroy, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(updateReceiver, IntentFilter("notificationSettingsUpdated"))
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        // Falls back to false when settings never loaded, for example after a failed load.
        val notificationsEnabled = settings?.enablePN ?: false
        returnIntent.putExtra("notificationsEnabled", notificationsEnabled)
        // The result is set before super.onBackPressed, which finishes the activity; a result set
        // after finishing would not reach the caller.
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    private fun addHeaderView() {
        // Inflated without a parent because the ListView becomes its owner through addHeaderView.
        val headerView = layoutInflater.inflate(R.layout.view_notification_settings_header, null, false)
        bindHeaderViews(headerView)
        findViewById<ListView>(ViewIds.lvNotificationsSettings).addHeaderView(headerView)
    }

    private fun setupListView() {
        adapter = NotificationSettingsAdapter(this)
        val listView = findViewById<ListView>(ViewIds.lvNotificationsSettings)
        listView.adapter = adapter
        listView.setOnItemClickListener(NotificationSettingsItemClickListener(this))
    }

    private fun bindHeaderViews(headerView: View) {
        // The invitation-request row is always hidden, though its switch and icon are still bound
        // and updated like the others.
        val invitationRequestLayout = headerView.findViewById<View>(R.id.invitationRequestlayout)
        invitationRequestLayout.visibility = View.GONE

        pushSwitch = headerView.findViewById(R.id.swNotifications)
        invitationRequestSwitch = headerView.findViewById(R.id.swInvitationRequest)
        chatSwitch = headerView.findViewById(R.id.swChat)
        mentionSwitch = headerView.findViewById(R.id.swMention)

        invitationSoundIcon = headerView.findViewById(R.id.ivInvitationRequestSound)
        chatSoundIcon = headerView.findViewById(R.id.ivChatSound)
        mwSoundIcon = headerView.findViewById(R.id.ivMWSound)
        mentionSoundIcon = headerView.findViewById(R.id.ivMentionSound)

        val tvGroupsLabel = headerView.findViewById<TextView>(R.id.tvGroupsLabel)
        // Default label, replaced below when the user is not of the normal access type.
        tvGroupsLabel.setText(R.string.notifications_settings_label_groups)
        if (!UserInfoCache.isNormalAccessType()) {
            tvGroupsLabel.setText(R.string.common_groups)
        }

        // From Android 8.0 (API 26) up, all four sound icons and the home-group sound row are
        // hidden; the icons still get their alpha, enabled state and click listeners, they are
        // only invisible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            invitationSoundIcon!!.visibility = View.GONE
            chatSoundIcon!!.visibility = View.GONE
            mwSoundIcon!!.visibility = View.GONE
            mentionSoundIcon!!.visibility = View.GONE
            val homeGroupSoundContainer = headerView.findViewById<View>(R.id.homeGroupSoundContainer)
            homeGroupSoundContainer.visibility = View.GONE
        }
    }

    internal fun loadSettings() {
        // The list stays hidden behind the progress view until a response arrives; both are
        // restored for success and failure responses alike.
        findViewById<ListView>(ViewIds.lvNotificationsSettings).visibility = View.INVISIBLE
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
        disposables.add(Single.fromCallable(NotificationSettingsLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ response ->
                    findViewById<ListView>(ViewIds.lvNotificationsSettings).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

                    if (response.isSuccessful()) {
                        // Stored before applySettingsToViews because that method reads the enabled
                        // states from this field, not from its argument.
                        settings = response.getData()

                        // A null data value here makes applySettingsToViews finish the activity.
                        applySettingsToViews(response.getData())
                    } else {
                        if (response.isNoNetwork()) {
                            noInternetDialog.show(supportFragmentManager, "")
                        } else {
                            showGenericErrorMessage(true)
                        }
                    }
                }, { it.printStackTrace() })
        )
    }

    @SuppressLint("NewApi")
    internal fun applySettingsToViews(newSettings: NotificationSettings?) {
        if (newSettings != null) {
            // Detach listeners so updating the switches doesn't send change requests
            clearSwitchListeners()

            pushSwitch!!.isChecked = newSettings.enablePN
            invitationRequestSwitch!!.isChecked = newSettings.enablePN && newSettings.invitationRequests.notifications
            chatSwitch!!.isChecked = newSettings.enablePN && newSettings.chatMessages.notifications
            mentionSwitch!!.isChecked = newSettings.enablePN && newSettings.mentions.notifications

            val invitationRequestAlpha = if (newSettings.enablePN && newSettings.invitationRequests.notifications && newSettings.invitationRequests.sound)
                1f
            else
                0.5f
            invitationSoundIcon!!.alpha = invitationRequestAlpha

            val chatAlpha = if (newSettings.enablePN && newSettings.chatMessages.notifications && newSettings.chatMessages.sound)
                1f
            else
                0.5f
            chatSoundIcon!!.alpha = chatAlpha

            val newMentionsSoundValue = if (newSettings.enablePN && newSettings.mentions.notifications && newSettings.mentions.sound)
                1f
            else
                0.5f
            mentionSoundIcon!!.alpha = newMentionsSoundValue

            // The MW icon has no category switch, so only push and mwAndGroupsSound decide its
            // alpha.
            val newMWSoundValue = if (newSettings.enablePN && newSettings.mwAndGroupsSound)
                1f
            else
                0.5f
            mwSoundIcon!!.alpha = newMWSoundValue

            // Enabled states come from the stored settings field, which must be non-null here;
            // with push off, every category switch and sound icon is disabled.
            invitationRequestSwitch!!.isEnabled = settings!!.enablePN
            chatSwitch!!.isEnabled = settings!!.enablePN
            mentionSwitch!!.isEnabled = settings!!.enablePN

            invitationSoundIcon!!.isEnabled = settings!!.enablePN && settings!!.invitationRequests.notifications
            chatSoundIcon!!.isEnabled = settings!!.enablePN && settings!!.chatMessages.notifications
            mentionSoundIcon!!.isEnabled = settings!!.enablePN && settings!!.mentions.notifications
            mwSoundIcon!!.isEnabled = settings!!.enablePN

            showGroupSettings(newSettings)
            // Listeners return only after all values are set, so later user changes send updates
            // but these programmatic ones do not.
            bindSwitchListeners()
        } else {
            finish()
        }
    }

    /**
     * Sound icons get fresh click listeners on every apply; the MW icon uses
     * NotificationToggleListener.
     */
    private fun bindSwitchListeners() {
        pushSwitch!!.setOnCheckedChangeListener(PushNotificationSwitchListener(this))
        invitationRequestSwitch!!.setOnCheckedChangeListener(InvitationRequestsSwitchListener(this))
        chatSwitch!!.setOnCheckedChangeListener(ChatMessagesSwitchListener(this))
        mentionSwitch!!.setOnCheckedChangeListener(MentionsNotificationsSwitchListener(this))

        invitationSoundIcon!!.setOnClickListener(InvitationRequestsSoundClickListener(this))
        chatSoundIcon!!.setOnClickListener(ChatMessagesSoundClickListener(this))
        mentionSoundIcon!!.setOnClickListener(MentionsSoundClickListener(this))
        mwSoundIcon!!.setOnClickListener(NotificationToggleListener(this))
    }

    /**
     * Only the switches are cleared; the icon click listeners stay, since setting alpha or the
     * enabled state fires no click.
     */
    private fun clearSwitchListeners() {
        pushSwitch!!.setOnCheckedChangeListener(null)
        invitationRequestSwitch!!.setOnCheckedChangeListener(null)
        chatSwitch!!.setOnCheckedChangeListener(null)
        mentionSwitch!!.setOnCheckedChangeListener(null)
    }

    /**
     * Builds the group list off the main thread from the given settings and refreshes the list
     * when it arrives; nothing happens if the adapter is null.
     */
    private fun showGroupSettings(settings: NotificationSettings) {
        disposables.add(Single.fromCallable(NotificationGroupSummaryCallable(this, settings))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ groups ->
                    adapter?.let {
                        it.setGroups(groups)
                        it.notifyDataSetChanged()
                        it.notifyDataSetChanged()
                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * A null id becomes an empty string and a null intent an empty Intent before the callable runs
     * on the computation scheduler. Its result goes straight to applySettingsToViews, so a null
     * result finishes the activity.
     */
    internal fun sendSettingsUpdate(updateId: String?, updateAction: Intent?) {
        disposables.add(Single.fromCallable(NotificationSettingsUpdateCallable(this, updateId ?: "", updateAction ?: Intent()))
                .subscribeOn(Schedulers.computation())
                .observeOn(MainThread.mainThread())
                .subscribe({ applySettingsToViews(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Each setter below follows one pattern: the callable runs on an io thread and its response
     * goes to handleResponse, which only reports failures and leaves the switches and icons as the
     * user set them.
     */
    internal fun setPushNotifications(enabled: Boolean) {
        disposables.add(Single.fromCallable(PushNotificationsCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    internal fun setInvitationNotifications(enabled: Boolean) {
        disposables.add(Single.fromCallable(InvitationNotificationsCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    internal fun setInvitationSound(enabled: Boolean) {
        disposables.add(Single.fromCallable(InvitationSoundCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    internal fun setChatNotifications(enabled: Boolean) {
        disposables.add(Single.fromCallable(ChatNotificationsCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    internal fun setChatSound(enabled: Boolean) {
        disposables.add(Single.fromCallable(ChatSoundCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Uses BooleanFlagCallable, where the other setters use callables named after their setting.
     */
    internal fun setMentionsNotifications(enabled: Boolean) {
        disposables.add(Single.fromCallable(BooleanFlagCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    internal fun setMentionsSound(enabled: Boolean) {
        disposables.add(Single.fromCallable(MentionsSoundCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Sends the MW sound flag through TeamChatSoundCallable.
     */
    internal fun setMwSound(enabled: Boolean) {
        disposables.add(Single.fromCallable(TeamChatSoundCallable(enabled))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.mainThread())
                .subscribe({ handleResponse(it) }, { it.printStackTrace() })
        )
    }


    /**
     * Linear scan of the stored groups; TextUtils.equals treats two nulls as equal, so a null
     * groupId matches the first group with a null id. For example, with ids [a, b], b gives 1 and
     * c gives -1. Throws if settings is still null.
     */
    internal fun findGroupIndex(groupId: String?): Int {
        for ((index, group) in settings!!.groups.withIndex()) {
            if (TextUtils.equals(group.id, groupId)) {
                return index
            }
        }
        return -1
    }

    internal fun handleResponse(response: ApiResponse<*>) {
        // A successful response is silent.
        if (response.isSuccessful()) {
            return
        }

        // A missing network shows the retry dialog; any other failure shows the generic error.
        if (response.isNoNetwork()) {
            noInternetDialog.show(supportFragmentManager, "")
        } else {
            showGenericErrorMessage(true)
        }
    }

    companion object {
        // The accessors the screen's loaders, callables and listeners reach it through.
        @JvmStatic internal fun findGroupIndex(activity: NotificationSettingsActivity, groupId: String?) = activity.findGroupIndex(groupId)
        /**
         * May return null before the first successful load.
         */
        @JvmStatic internal fun getSettings(activity: NotificationSettingsActivity) = activity.settings
        /**
         * Replaces the stored settings without touching the views; applySettings is needed to show
         * them.
         */
        @JvmStatic internal fun setSettings(activity: NotificationSettingsActivity, settings: NotificationSettings?) { activity.settings = settings }
        /**
         * A null argument finishes the activity, as in applySettingsToViews.
         */
        @JvmStatic internal fun applySettings(activity: NotificationSettingsActivity, settings: NotificationSettings?) = activity.applySettingsToViews(settings)
        @JvmStatic internal fun getNoInternetDialog(activity: NotificationSettingsActivity) = activity.noInternetDialog
        @JvmStatic internal fun handleResponse(activity: NotificationSettingsActivity, response: ApiResponse<*>) = activity.handleResponse(response)
        @JvmStatic internal fun getAdapter(activity: NotificationSettingsActivity) = activity.adapter
        @JvmStatic internal fun getMwSoundIcon(activity: NotificationSettingsActivity) = activity.mwSoundIcon
        /**
         * Hides the list, shows progress and fetches the settings again.
         */
        @JvmStatic internal fun reloadSettings(activity: NotificationSettingsActivity) = activity.loadSettings()
        /**
         * These string getters throw if called before onCreate has run.
         */
        @JvmStatic internal fun getEmojiString(activity: NotificationSettingsActivity) = activity.emojiString
        @JvmStatic internal fun getCommentsString(activity: NotificationSettingsActivity) = activity.commentsString
        @JvmStatic internal fun getPostsString(activity: NotificationSettingsActivity) = activity.postsString
        @JvmStatic internal fun getGroupChatString(activity: NotificationSettingsActivity) = activity.groupChatString
        @JvmStatic internal fun getTeamChatString(activity: NotificationSettingsActivity) = activity.teamChatString
    }
}
