/*
 * Shows and edits push-notification preferences for either a group or an event, chosen by which
 * parcelable arrived in the arguments. On activity creation it reads the arguments, loads the
 * current settings on the io scheduler, binds them to four checkboxes on the main thread, then
 * wires each row to a click handler. Each row click checks connectivity, flips its box, recomputes
 * the "check all" box and saves through the event or group path. All subscriptions share one
 * disposables container, disposed in onDestroy, and helper callables and consumers reach back into
 * the fragment through its internal members and companion accessors.
 */
package com.cyvovel.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventParticipationSettings
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.notifications.NotificationSettings
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment

import unnamed.DialogHelper
import unnamed.DisposableFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import io.reactivex.Single

class GroupNotificationPreferencesFragment : DisposableFragment() {

    /**
     * Set only for event pages; its presence is what makes saveSettings take the event path.
     */
    internal var event: Event? = null

    internal var group: Group? = null

    /**
     * Created once per fragment; its retry action is set in onActivityCreated, and
     * EventSettingsConsumer shows it when a load fails for lack of network.
     */
    internal val noInternetDialog = NoInternetDialogFragment.create()

    /**
     * Assigned in onActivityCreated; because it is lateinit, reading it earlier throws.
     */
    internal lateinit var hostActivity: BaseActivity


    // "Check all" is ticked only when every box is; the chat box counts only while its row is visible.
    private val checkAllState: Unit
        get() {
            // Example: emoji, comments and posts ticked with the chat row hidden gives true; the
            // same with the row visible follows the chat box; any of the first three unticked
            // gives false.
            val allChecked: Boolean
            val emoji: Boolean = (requireView().findViewById<CheckBox>(ViewIds.chbEmoji)).isChecked
            if (emoji) {
                val comments: Boolean = (requireView().findViewById<CheckBox>(ViewIds.chbComments)).isChecked
                if (comments) {
                    val posts: Boolean = (requireView().findViewById<CheckBox>(ViewIds.chbPosts)).isChecked
                    if (posts) {
                        val groupChat = requireView().findViewById<LinearLayout>(ViewIds.groupChat)
                        if (groupChat.visibility == View.VISIBLE) {
                            allChecked = (requireView().findViewById<CheckBox>(ViewIds.chbGroupChat)).isChecked
                        } else {
                            allChecked = true
                        }
                    } else {
                        allChecked = false
                    }
                } else {
                    allChecked = false
                }
            } else {
                allChecked = false
            }

            (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked = allChecked
        }

    /**
     * Reading this property starts an async load of event settings; the value itself is only Unit.
     */
    internal val eventSettings: Unit
        get() {

            // The result is applied on the main thread by EventSettingsConsumer, and the
            // subscription is kept so onDestroy can cancel it.
            disposables.add(Single.fromCallable(EventSettingsCallable(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EventSettingsConsumer(this),
                            ErrorLogger2))
        }

    /**
     * Reading it starts the group settings load, applied by SettingsLoadConsumer; this runs on
     * creation and again when onActivityResult reports notifications enabled.
     */
    internal val groupSettings: Unit
        get() {

            disposables.add(Single.fromCallable(NotificationSettingsLoader).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SettingsLoadConsumer(this),
                            ErrorLogger3))
        }

    private val isEventPage: Boolean
        get() = event != null

    /**
     * Flips check-all, then copies its new value to all four boxes, including the chat box even
     * when its row is hidden, and saves once; e.g. with every box ticked, one click unticks all
     * five.
     */
    fun onCheckAllClicked() {
        if (NetworkUtils.ensureConnected(hostActivity)) {
            (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked = !(requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked
            (requireView().findViewById<CheckBox>(ViewIds.chbEmoji)).isChecked = (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked
            (requireView().findViewById<CheckBox>(ViewIds.chbComments)).isChecked = (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked
            (requireView().findViewById<CheckBox>(ViewIds.chbPosts)).isChecked = (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked
            (requireView().findViewById<CheckBox>(ViewIds.chbGroupChat)).isChecked = (requireView().findViewById<CheckBox>(ViewIds.chbCheckAll)).isChecked

            saveSettings()
        }
    }

    /**
     * Order matters: the box is toggled before check-all is recomputed and before the save, so
     * both see the new value; nothing happens when ensureConnected returns false.
     */
    fun onCommentsClicked() {
        if (NetworkUtils.ensureConnected(hostActivity)) {
            (requireView().findViewById<CheckBox>(ViewIds.chbComments)).toggle()
            checkAllState
            saveSettings()
        }
    }

    /**
     * Same toggle, recompute and save sequence as onCommentsClicked, for the emoji box.
     */
    fun onEmojiClicked() {
        if (NetworkUtils.ensureConnected(hostActivity)) {
            (requireView().findViewById<CheckBox>(ViewIds.chbEmoji)).toggle()
            checkAllState
            saveSettings()
        }
    }

    /**
     * Same sequence for the chat box, which counts toward check-all only while its row is visible.
     */
    fun onGroupChatClicked() {
        if (NetworkUtils.ensureConnected(hostActivity)) {
            (requireView().findViewById<CheckBox>(ViewIds.chbGroupChat)).toggle()
            checkAllState
            saveSettings()
        }
    }

    fun onPostsClicked() {
        if (NetworkUtils.ensureConnected(hostActivity)) {
            (requireView().findViewById<CheckBox>(ViewIds.chbPosts)).toggle()
            checkAllState
            saveSettings()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host activity is not a BaseActivity.
        hostActivity = getActivity() as BaseActivity
        // The keys "Event" and "group" must match those the factory writes; the fragment must have
        // been created with arguments.
        this.event = arguments!!.getParcelable("Event")
        this.group = arguments!!.getParcelable("group")

        noInternetDialog.setRetryAction(ProgressShowAction2(this))
        // A group takes precedence; without one the event path runs, and EventSettingsCallable
        // then needs event to be non-null.
        if (group != null) {
            if (group!!.isContacts) {
                // Contacts groups relabel the chat row before settings arrive; event pages always
                // get the event chat label.
                requireView().findViewById<TextView>(ViewIds.tvGroupChatLabel).setText(R.string.group_settings_text_team_chat)
            }
            groupSettings
        } else {
            requireView().findViewById<TextView>(ViewIds.tvGroupChatLabel).setText(R.string.events_settings_event_chat)
            eventSettings
        }
        (requireView().findViewById<LinearLayout>(ViewIds.checkAll)).setOnClickListener(CheckAllClickListener(this))
        (requireView().findViewById<LinearLayout>(ViewIds.emoji)).setOnClickListener(EmojiRowClickListener(this))
        (requireView().findViewById<LinearLayout>(ViewIds.comments)).setOnClickListener(CommentsRowClickListener(this))
        (requireView().findViewById<LinearLayout>(ViewIds.posts)).setOnClickListener(PostsRowClickListener(this))
        (requireView().findViewById<LinearLayout>(ViewIds.groupChat)).setOnClickListener(GroupChatRowClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only request 558 returning OK with notificationsEnabled true reloads group settings
        // behind the progress overlay; every other result, including other request codes, shows
        // the disabled-notifications dialog.
        if (requestCode == 558
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getBooleanExtra("notificationsEnabled", false)) {

            (requireView().findViewById<LinearLayout>(ViewIds.progressView)).visibility = View.VISIBLE
            groupSettings
        } else {

            showNotificationsDisabledDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_group_notification_preferences, container, false)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending loads and saves from delivering to their
        // consumers once the fragment is gone.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Copies the four event push flags onto the boxes, then derives check-all from them.
     */
    internal fun bindEventSettings(settings: EventParticipationSettings) {
        (requireView().findViewById<CheckBox>(ViewIds.chbEmoji)).isChecked = settings.emojiPush
        (requireView().findViewById<CheckBox>(ViewIds.chbComments)).isChecked = settings.commentPush
        (requireView().findViewById<CheckBox>(ViewIds.chbPosts)).isChecked = settings.postPush
        (requireView().findViewById<CheckBox>(ViewIds.chbGroupChat)).isChecked = settings.chatPush

        checkAllState
    }

    internal fun bindNotificationSettings(settings: NotificationSettings) {
        // When push is off overall, nothing is bound and the dialog is shown instead.
        if (!settings.enablePN) {
            showNotificationsDisabledDialog()
        } else {
            // Non-contacts groups bind the first entry whose id equals the group's _id(), and if
            // none matches the boxes keep their current state; contacts groups use the team entry.
            if (!group!!.isContacts) {
                for (groupSettings in settings.groups) {
                    if (TextUtils.equals(groupSettings.id, group!!._id())) {
                        bindGroupSettings(groupSettings)
                        break
                    }
                }
            } else {
                bindGroupSettings(settings.team)
            }
        }
    }

    /**
     * Each box is set only when its id resolves to a CheckBox; the chat box is ticked if either
     * groupChat or chat is true, e.g. groupChat false and chat true ticks it.
     */
    private fun bindGroupSettings(settings: NotificationSettings.GroupSettings) {
        var view: View? = requireView().findViewById(ViewIds.chbEmoji)
        if (view is CheckBox) {
            view.setChecked(settings.emojis)
        }

        view = requireView().findViewById(ViewIds.chbComments)
        if (view is CheckBox) {
            view.setChecked(settings.comments)
        }

        view = requireView().findViewById(ViewIds.chbPosts)
        if (view is CheckBox) {
            view.setChecked(settings.posts)
        }

        view = requireView().findViewById(ViewIds.chbGroupChat)
        if (view is CheckBox) {
            view.setChecked(settings.groupChat || settings.chat)
        }

        checkAllState
    }

    /**
     * Routes by whether an event was supplied in the arguments.
     */
    private fun saveSettings() {
        if (isEventPage) {
            saveEventSettings()
        } else {
            saveGroupSettings()
        }
    }

    /**
     * Both save paths subscribe on io and deliver on the main thread; each result goes to its own
     * consumer, and the subscription joins disposables.
     */
    private fun saveEventSettings() {
        disposables.add(Single.fromCallable(EventPushSettingsCallable(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventSettingsResultConsumer(this),
                        ErrorLogConsumer42))
    }

    private fun saveGroupSettings() {
        disposables.add(Single.fromCallable(GroupPushSettingsCallable(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NotificationSettingsResultConsumer(this),
                        ErrorLogConsumer.instance))
    }

    /**
     * The positive and negative buttons use listeners bound to this fragment, so their handlers
     * can reach it.
     */
    private fun showNotificationsDisabledDialog() {
        DialogHelper.show(hostActivity, resources.getString(R.string.notifications_settings_text_turn_on_notifications),
                resources.getString(R.string.notification_center_label_notification_settings),
                resources.getString(R.string.common_cancel), OpenNotificationSettingsClickListener(this),
                FinishActivityClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each method stores one parcelable under the key onActivityCreated reads; from outside the
     * module, only the companion's factory instance can create one.
     */
    class NotificationPreferencesFactory internal constructor() {

        fun newInstanceForGroup(group: Group): GroupNotificationPreferencesFragment {
            val bundle = Bundle()
            bundle.putParcelable("group", group)

            val fragment = GroupNotificationPreferencesFragment()
            fragment.arguments = bundle

            return fragment
        }

        fun newInstanceForEvent(event: Event): GroupNotificationPreferencesFragment {
            val bundle = Bundle()
            bundle.putParcelable("Event", event)

            val fragment = GroupNotificationPreferencesFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    companion object {
        // Accessors the settings helper classes call.
        fun getHostActivity(fragment: GroupNotificationPreferencesFragment) = fragment.hostActivity
        fun getGroup(fragment: GroupNotificationPreferencesFragment) = fragment.group
        fun getNoInternetDialog(fragment: GroupNotificationPreferencesFragment) = fragment.noInternetDialog
        fun applyNotificationSettings(fragment: GroupNotificationPreferencesFragment, settings: NotificationSettings) =
            fragment.bindNotificationSettings(settings)


        val factory = NotificationPreferencesFactory()

        private val TAG = GroupNotificationPreferencesFragment::class.java.simpleName
    }
}
