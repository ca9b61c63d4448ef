/*
 * Provides the static actions behind chat threads: choosing the popup menu resource and its
 * matching click listener, building option dialogs, rendering a last-message preview, loading or
 * creating threads, and deleting, hiding or leaving them. Thread lookups check the local
 * ChatThreadStore first and fall back to ChatApi, storing what the server returns. Blocking store
 * and network work runs on Schedulers.io through RxJava 2, and results are observed on the Android
 * main thread. Each subscription is added to the calling activity's disposables. After any change
 * to stored threads or unread counters, the code broadcasts "chatThreadsUpdated" or
 * "countersUpdated" so other screens can refresh.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.DataManager;
import com.cyvovel.component.photostream.PhotoStreamActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.ChatRequests;
import com.cyvovel.model.entity.ChatThreads;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.entity.LocationLink;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.ParcelableUser;
import com.cyvovel.model.entity.Receivers;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.PrivatePostGroup;
import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.model.entity.secretChat.UserKeys;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.sqlite.model.ChatThreadParticipant;
import com.cyvovel.ui.activity.FeedActivity;
import com.cyvovel.ui.activity.GroupEventNotificationPreferencesActivity;
import com.cyvovel.ui.adapter.ChatParticipantAdapter;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.robotchat.RobotChat;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.SpannableUtils;
import com.cyvovel.util.helpers.text.ProcessingScope;
import com.cyvovel.util.helpers.text.TextRenderer;
import com.cyvovel.util.helpers.text.TextSupplyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Holds no instance state; every method is static and receives the activity or context it acts on.
 */
public class ChatThreadActions {

    public static int timeoutMillis = 3000;

    /**
     * The order of checks decides which listener a thread gets, and the first match wins. A robot
     * thread therefore never reaches the request or group branches. The order mirrors
     * getMenuResId, so the listener handles the item ids of the menu that was inflated.
     * getMenuResId also tests isTeam and isSecret; here those threads fall to whichever of the
     * remaining group, personal or multi checks they satisfy.
     */
    public static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createMenuListener(BaseActivity activity, ChatThread chatThread) {
        if (RobotChat.isRobotThread(chatThread.id())) {
            return createRobotMenuListener(activity, chatThread);
        }
        if (chatThread.isEvent()) {
            return createEventMenuListener(activity, chatThread);
        }
        // A thread whose participant is not a contact is handled like a chat request, so its menu
        // offers only deletion.
        if (chatThread.isRequest() || chatThread.participantIsNotContact) {
            return createRequestMenuListener(activity, chatThread);
        }
        if (chatThread.isGroup()) {
            return createGroupMenuListener(activity, chatThread);
        }
        // Only a set of exactly one participant counts as a personal chat; an empty set or several
        // participants use the multi listener.
        if(chatThread.chatThreadParticipants.size() == 1){
            return createPersonalMenuListener(activity, chatThread);
        }
        return createMultiMenuListener(activity, chatThread);
    }

    /**
     * The first matching check picks the resource. For example, a secret thread with one
     * participant gets menu_chat_secret, because the isSecret check comes before the size check. A
     * team thread gets menu_chat_team, because isTeam is tested before isGroup.
     */
    public static int getMenuResId(ChatThread chatThread) {
        if (RobotChat.isRobotThread(chatThread.id())) {
            return R.menu.menu_chat_robot;
        }
        if (chatThread.isEvent()) {
            return R.menu.menu_chat_event;
        }
        if (chatThread.isRequest() || chatThread.participantIsNotContact) {
            return R.menu.menu_chat_request;
        }
        if (chatThread.isTeam()) {
            return R.menu.menu_chat_team;
        }
        if(chatThread.isGroup()){
            return R.menu.menu_chat_group;
        }
        if(chatThread.isSecret())
        {
            return R.menu.menu_chat_secret;
        }
        if(chatThread.chatThreadParticipants.size() == 1){
            return R.menu.menu_chat_personal;
        }
        return R.menu.menu_chat_multi;
    }

    /**
     * Every item first needs a connection. Offline, the listener shows a notice and still returns
     * true, so the click counts as handled and no action runs.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createEventMenuListener(BaseActivity activity, ChatThread chatThread) {
        return item -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return true;
            }
            int id = item.getItemId();
            switch (id) {
                case R.id.action_hide_event_chat:
                    // Coming from the menu, hiding passes finishActivity true, so the screen
                    // closes after a successful hide. The second true selects the event
                    // confirmation title.
                    hideChatThread(activity, chatThread, true, true);
                    break;
                case R.id.action_notification_preferences:
                    GroupEventNotificationPreferencesActivity.start(activity, chatThread.toEvent());
                    break;
                case R.id.action_open_event:
                    // A fresh DataManager is created on each click rather than kept by the
                    // listener.
                    DataManager.Companion.create(activity).openEventById(chatThread.id());
                    break;
                case R.id.action_photosream:
                    openPhotoStream(activity, chatThread.id());
                    break;
            }
            return true;
        };
    }

    /**
     * Uses the same offline guard as the event listener. Its hide action passes isEvent false, so
     * the group confirmation text is shown.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createGroupMenuListener(BaseActivity activity, ChatThread chatThread) {
        return item -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return true;
            }
            switch (item.getItemId()) {
                case R.id.action_go_to_group:
                    // Opens the group whose id is the thread id; group threads share their id with
                    // the group.
                    DataManager.Companion.create(activity).openGroupById(chatThread.id());
                    break;
                case R.id.action_hide_group_chat:
                    hideChatThread(activity, chatThread, true, false);
                    break;
                case R.id.action_notification_preferences:
                    GroupEventNotificationPreferencesActivity.start(activity, chatThread.toGroup());
                    break;
                case R.id.action_photosream:
                    openPhotoStream(activity, chatThread.id());
                    break;
            }
            return true;
        };
    }

    /**
     * Serves threads with zero or several participants. The menu paths pass finishActivity or
     * finishIfSuccess true, so delete and leave close the screen once they complete.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createMultiMenuListener(BaseActivity activity, ChatThread chatThread) {
        return  item -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return true;
            }
            switch (item.getItemId()) {
                case R.id.action_delete_chat_thread:
                    deleteChatThread(activity, chatThread, true);
                    break;
                case R.id.action_leave:
                    leaveChat(activity, chatThread.id(), true);
                    break;
                case R.id.action_photosream:
                    openPhotoStream(activity, chatThread.id());
                    break;
                case R.id.action_private_post:
                    Group group = PrivatePostGroup.getInstance();
                    // Copies the participant collection into an ArrayList before conversion. The
                    // private post is aimed at this thread id, with PrivatePostGroup as its group.
                    FeedActivity.Launcher.startPmUsers(
                            activity,
                            group,
                            chatThread.id(),
                            ParcelableUser.fromChatThreadParticipants(new ArrayList<>(chatThread.chatThreadParticipants))
                    );
                    break;
                case R.id.action_view_participants:
                    showParticipants(activity, chatThread);
                    break;
            }
            return true;
        };
    }

    /**
     * Serves single-participant threads. It adds profile viewing and starting a secret chat with
     * that participant to the delete, photo stream and private post actions.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createPersonalMenuListener(BaseActivity activity, ChatThread chatThread) {
        return  item -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return true;
            }
            switch (item.getItemId()) {
                case R.id.action_delete_chat_thread:
                    deleteChatThread(activity, chatThread, true);
                    break;
                case R.id.action_photosream:
                    openPhotoStream(activity, chatThread.id());
                    break;
                case R.id.action_private_post:
                    FeedActivity.Launcher.startPmUsers(
                            activity,
                            PrivatePostGroup.getInstance(),
                            chatThread.id(),
                            ParcelableUser.fromChatThreadParticipants(new ArrayList<>(chatThread.chatThreadParticipants))
                    );
                    break;
                case R.id.action_view_profile:
                    // createMenuListener returns this listener only when the participant set has
                    // exactly one entry, so next() yields that participant.
                    ChatParticipant participant = chatThread.chatThreadParticipants.iterator().next();
                    ProfileActivity.launch(activity, ContactsGroup.getInstance(), participant.name(), participant.id());
                    break;
                case R.id.action_start_secret_chat:
                    // The callback passed to SecretChatStarter builds a User from the
                    // participant's id, name and avatar. It opens the secret chat with
                    // finishActivity false, so the current screen stays open.
                    SecretChatStarter.startSecretChat(activity, () -> {
                        ChatParticipant user = chatThread.chatThreadParticipants.iterator().next();
                        openSecretChat(activity, new User().setUserId(user.id())
                                .setName(user.name())
                                .setAvatar(user.avatar()),
                                false);
                    });
                    break;
            }
            return true;
        };
    }

    /**
     * Unlike the other listeners, this one has no connectivity check. For robot threads,
     * deleteChatThread makes no server call and only recreates the local robot thread.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createRobotMenuListener(BaseActivity activity, ChatThread chatThread) {
        return  item -> {
            switch (item.getItemId()) {
                case R.id.action_delete_chat_thread:
                    deleteChatThread(activity, chatThread, true);
                    break;
            }
            return true;
        };
    }

    /**
     * Picks a dialog variant in this order: event, team, group, robot, request, then personal. A
     * team thread is caught before the group check, so it gets only the notification-preferences
     * item.
     */
    public static void showThreadOptions(BaseActivity activity , ChatThread chatThread) {
        if (chatThread.isEvent()) {
            showEventOrGroupOptions(activity, chatThread, true);
        } else if (chatThread.isTeam()) {
            showTeamOptions(activity, chatThread);
        } else if (chatThread.isGroup()) {
            showEventOrGroupOptions(activity, chatThread, false);
        } else if (RobotChat.isRobotThread(chatThread.id())) {
            showRobotOptions(activity, chatThread);
        } else if (chatThread.isRequest()) {
            showRequestOptions(activity, chatThread);
        } else {
            // show personal options and also for secret chat.
            showPersonalOptions(activity, chatThread);
        }
    }


    /**
     * The item order fixes the `which` index used below: 0 is notification preferences, 1 is hide
     * and 2 opens the event or group. Reordering the array requires changing the switch too.
     */
    private static void showEventOrGroupOptions(BaseActivity activity , ChatThread chatThread, boolean isEvent) {
        String[] items = {activity.getString(R.string.group_settings_label_notification_preferences) ,
                activity.getString(isEvent ? R.string.chat_option_hide_event_chat : R.string.chat_option_hide_group_chat),
                activity.getString(isEvent ? R.string.events_button_go_to_event : R.string.chat_option_go_to_group)};
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return;
            }
            switch (which) {
                case 0:
                    if (isEvent) {
                        GroupEventNotificationPreferencesActivity.start(activity, chatThread.toEvent());
                    } else {
                        GroupEventNotificationPreferencesActivity.start(activity, chatThread.toGroup());
                    }
                    break;
                case 1:
                    // The dialog path passes finishActivity false, unlike the popup-menu path, so
                    // the current screen stays open after hiding.
                    hideChatThread(activity, chatThread, false, isEvent);
                    break;
                case 2:
                    if (isEvent) {
                        DataManager.Companion.create(activity).openEventById(chatThread.id());
                    } else {
                        DataManager.Companion.create(activity).openGroupById(chatThread.id());
                    }
                    break;
            }
        };
        DialogHelper.showItemsDialog(activity, items, listener);
    }

    private static void showTeamOptions(BaseActivity activity, ChatThread chatThread) {
        String[] items = {activity.getString(R.string.group_settings_label_notification_preferences)};
        // The single-item listener ignores `which` and has no connectivity check; any tap opens
        // group notification preferences.
        DialogInterface.OnClickListener listener = (dialog, which) -> GroupEventNotificationPreferencesActivity.start(activity, chatThread.toGroup());
        DialogHelper.showItemsDialog(activity, items, listener);
    }

    private static void showPersonalOptions(BaseActivity activity, ChatThread chatThread) {
        Resources resources = activity.getResources();
        // Index 0 depends on the participant count: view profile for one participant, leave chat
        // otherwise. Index 1 is always delete.
        String[] items = chatThread.chatThreadParticipants.size() == 1 ?               //view profile only for single user chats
            new String[] { resources.getString(R.string.chat_option_view_profile),
                    resources.getString(R.string.chat_option_delete_chat_thread)} :
            new String[] { resources.getString(R.string.chat_option_leave_chat),
                    resources.getString(R.string.chat_option_delete_chat_thread)};
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // Checks the size again at click time so the branch matches the items built above. The
            // dialog paths pass finish false to delete and leave.
            if (chatThread.chatThreadParticipants.size() == 1) {
                switch (which) {
                    case 0:
                        ChatParticipant participant = chatThread.chatThreadParticipants.iterator().next();
                        ProfileActivity.launch(activity, ContactsGroup.getInstance(), participant.name(), participant.id());
                        break;
                    case 1:
                        deleteChatThread(activity, chatThread, false);
                        break;
                }
            } else {
                switch (which) {
                    case 0:
                        leaveChat(activity, chatThread.id(), false);
                        break;
                    case 1:
                        deleteChatThread(activity, chatThread, false);
                        break;
                }
            }
        };
        DialogHelper.showItemsDialog(activity, items, listener);
    }

    private static void showRobotOptions(BaseActivity activity, ChatThread chatThread) {
        // Offline, the tap only shows the notice. Index 0, the only item, deletes the robot thread
        // without closing the screen.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return;
            }
            switch (which) {
                case 0:
                    deleteChatThread(activity, chatThread, false);
                    break;
            }
        };
        String[] items = { activity.getString(R.string.chat_option_delete_chat_thread) };
        DialogHelper.showItemsDialog(activity, items, listener);
    }

    private static void showRequestOptions(BaseActivity activity, ChatThread chatThread) {
        // Index 0 opens the profile of the first participant and index 1 deletes the request. This
        // dialog has no connectivity check.
        String[] items = {activity.getString(R.string.chat_option_view_profile),
                activity.getString(R.string.chat_requests_delete_chat_request)};
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case 0:
                    ChatParticipant participant = chatThread.chatThreadParticipants.iterator().next();
                    ProfileActivity.launch(activity, ContactsGroup.getInstance(), participant.name(), participant.id());
                    break;
                case 1:
                    deleteChatRequest(activity, chatThread);
                    break;
            }
        };
        DialogHelper.showItemsDialog(activity, items, listener);
    }

    /**
     * The thread is removed from the store and the list broadcast goes out before the server call,
     * so the list updates without waiting for ChatApi. Counters drop by the thread's unread count
     * before removeThread. The counters broadcast comes last. No completion callback is attached.
     */
    private static void deleteChatRequest(BaseActivity activity, ChatThread chatThread) {
        activity.disposables.add(Completable
                .fromAction(() -> {
                    getThreadStore().deleteThreadById(chatThread.id());
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                    CountersCache.getInstance().decreaseChat(chatThread.unread());
                    ChatApi.removeThread(chatThread.id(), chatThread.isSecret());
                    Broadcasts.broadcastAction("countersUpdated");
                })
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * Only the delete item is handled; any other id falls through and is still reported as
     * handled.
     */
    private static android.support.v7.widget.PopupMenu.OnMenuItemClickListener createRequestMenuListener(BaseActivity activity, ChatThread mThread) {
        return  item -> {
            if (!NetworkUtils.isConnected()) {
                activity.showInfoResource(R.string.common_no_internet);
                return true;
            }
            if (item.getItemId() == R.id.action_delete_chat_thread) {
                deleteChatThread(activity, mThread, true);
            }
            return true;
        };
    }

    /**
     * A deleted last message takes priority over a private-mail message, which takes priority over
     * the message type. Media, document, disappearing and call types return a plain label at once.
     * Only TEXT content and the deleted or private-mail labels go on to location detection and
     * rich-text rendering.
     */
    public static Spannable getLastMessagePreview(ChatThread chatThread) {
        String text;
        Context context = BaseApplication.requireAppContext();
        Resources resources = context.getResources();
        if (chatThread.isLastMessageDeleted()) {
            text = resources.getString(R.string.forwarding_error_deleted_message);
        } else if (chatThread.isLastMessagePM()) {
            text = chatThread.isCurrentUserLastMessage()
                    ? resources.getString(R.string.privacy_mail_text_chat_you_sent_privacy_mail)
                    : resources.getString(R.string.privacy_mail_text_chat_user_sent_privacy_mail, chatThread.lastMessageAuthorName());

        } else {
            switch (chatThread.lastMessageType()) {
                case TEXT:
                    // Null or empty text becomes "", which skips rendering below and returns an
                    // empty SpannableString.
                    text = !TextUtils.isEmpty(chatThread.lastMessageText()) ?
                            chatThread.lastMessageText() : "";
                    break;
                case GIF:
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(R.string.chat_label_you_sent_gif)
                            : resources.getString(R.string.chat_label_user_sent_gif, chatThread.lastMessageAuthorName());
                    // Returns right away so the label is never parsed as a location or rendered as
                    // markdown.
                    return new SpannableString(text);

                case PHOTO:
                    // An animated photo is labelled as a GIF, both for the current user and for
                    // another author.
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(!chatThread.lastMessageAnimated()
                                                        ? R.string.chat_label_you_sent_photo
                                                        : R.string.chat_label_you_sent_gif)
                            : resources.getString(!chatThread.lastMessageAnimated()
                                                        ? R.string.chat_label_user_sent_photo
                                                        : R.string.chat_label_user_sent_gif, chatThread.lastMessageAuthorName());
                    return new SpannableString(text);
                case AUDIO:
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(R.string.chat_label_you_sent_audio)
                            : resources.getString(R.string.chat_label_user_sent_audio, chatThread.lastMessageAuthorName());
                    return new SpannableString(text);

                case VIDEO:
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(R.string.chat_label_you_sent_video)
                            : resources.getString(R.string.chat_label_user_sent_video, chatThread.lastMessageAuthorName());
                    return new SpannableString(text);
                case DC:
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(R.string.chat_label_you_sent_disappearing_messages)
                            : resources.getString(R.string.chat_label_user_sent_disappearing_messages, chatThread.lastMessageAuthorName());
                    return new SpannableString(text);
                case DOC:
                    text = chatThread.isCurrentUserLastMessage()
                            ? resources.getString(R.string.chat_label_you_sent_document)
                            : resources.getString(R.string.chat_label_user_sent_document, chatThread.lastMessageAuthorName());
                    return new SpannableString(text);
                case CALL:
                    // A duration of 0 means the call was missed. Otherwise the preview is the call
                    // label followed by the formatted duration in parentheses; for a 75-second
                    // voice call, that is the voice-call label with
                    // TimeFormatUtils.formatSeconds(75) in parentheses.
                    if(chatThread.lastMessageVideoCall())
                    {
                        text = chatThread.lastMessageCallDuration() == 0
                                ? resources.getString(R.string.calling_notification_missed_video_call)
                                : String.format("%s (%s)", resources.getString(R.string.chat_actions_video_call), TimeFormatUtils.formatSeconds(chatThread.lastMessageCallDuration()));
                    } else {
                        text = chatThread.lastMessageCallDuration() == 0
                                ? resources.getString(R.string.calling_notification_missed_voice_call)
                                : String.format("%s (%s)", resources.getString(R.string.chat_actions_voice_call), TimeFormatUtils.formatSeconds(chatThread.lastMessageCallDuration()));
                    }
                    return new SpannableString(text);
                // Any type not listed above yields an empty preview.
                default:
                    text = "";
            }
        }

        if (!TextUtils.isEmpty(text)) {
            // A non-null LocationLink means the whole text is treated as a shared location, and
            // the raw link is replaced by a "sent location" label.
            LocationLink link = LocationLink.parse(text);
            if (link != null) {
                text = chatThread.isCurrentUserLastMessage()
                        ? resources.getString(R.string.chat_label_you_sent_location)
                        : resources.getString(R.string.chat_label_user_sent_location, chatThread.lastMessageAuthorName());
                return new SpannableString(text);
            } else {
                // A thread without a group id is rendered in the "contacts" scope.
                String groupId = chatThread.groupId();
                TextSupplyData.Builder dataBuilder = new TextSupplyData.Builder(chatThread.getPublishTarget());
                dataBuilder.withGroupId(groupId != null ? groupId : "contacts");
                dataBuilder.withColor(TeamColorHelper.getTeamColor());
                // Only mentions, emojis and markdown are processed for the preview.
                Spannable processed = TextRenderer.renderScoped(text, dataBuilder.build(), EnumSet.of(ProcessingScope.MENTIONS, ProcessingScope.EMOJIS, ProcessingScope.MARKDOWN));
                // Truncation happens after rendering, so spans are kept. For example, a rendered
                // result of 480 characters is cut to 160, and one of 120 is returned unchanged. A
                // null result from the renderer is returned as null.
                if (processed != null && processed.length() > 160) {
                    processed = SpannableUtils.truncateSpannable(processed, 160);
                }
                return processed;
            }
        } else {
            return new SpannableString(text);
        }
    }

    /**
     * Removes the thread locally, broadcasts the list update and then asks WsEventHandler to
     * refresh unread counts. It makes no server call; leaveChat calls it only after the server
     * confirms the leave.
     */
    private static void deleteLocalThread(String id) {
        getThreadStore().deleteThreadById(id);
        Broadcasts.broadcastAction("chatThreadsUpdated");
        WsEventHandler.refreshUnreadCounts();
    }

    /**
     * Returns the locally stored thread, or fetches it from the api and stores it.
     * Returns null if the request fails.
     */
    public static ChatThread getOrFetchChatThread(String id, boolean allowBroadcastProcessingDenied, boolean secret){
        // A local hit returns at once, with no network call and no broadcast.
        ChatThreadStore chatThreadStore = ((App) BaseApplication.requireAppContext()).component.getChatThreadStore();
        ChatThread chatThread = chatThreadStore.getThreadById(id);
        if (chatThread != null) {
            return chatThread;
        } else {
            // The secret flag only selects the endpoint; both return a NetworkChatThread.
            ApiResponse<NetworkChatThread> response = secret ? ChatApi.getSecretThread(id) : ChatApi.getThread(id);
            if (response.hasValidData()) {
                NetworkChatThread securedChatThread = response.getData();
                if (secret) {
                    // Marks the thread as SECRETUSERCHAT before mapping, so the stored thread
                    // carries the secret type.
                    securedChatThread.chatTypeEnum = ChatType.SECRETUSERCHAT;
                }
                // For an event thread, group data is attached to the event object, which is then
                // set back on the thread. Other threads get group data attached directly.
                if(securedChatThread.event != null )
                {
                    GroupActions.attachGroup(securedChatThread.event);
                    securedChatThread.setEvent(securedChatThread.event);
                } else {
                    GroupActions.attachGroup(securedChatThread);
                }

                // The saved instance and the returned instance come from two separate toChatThread
                // calls on the same network object.
                getThreadStore().saveThread(ChatThreadMapper.instance.toChatThread(securedChatThread));
                // Only when allowBroadcastProcessingDenied is true are listeners told about the
                // saved thread; otherwise it is stored silently.
                if (allowBroadcastProcessingDenied) {
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                }

                return ChatThreadMapper.instance.toChatThread(securedChatThread);
            }
            // An invalid response yields null; exceptions thrown by ChatApi reach the caller.
            return null;
        }
    }

    /**
     * The response comes back as it is, valid or not. Group data is attached only when it holds
     * valid data, so callers still need to check hasValidData.
     */
    public static ApiResponse<ChatThreads> fetchChatThreads(int offset){
        ApiResponse<ChatThreads> apiResponse = ChatApi.getChatThreads(offset);
        if (apiResponse.hasValidData()) {
            GroupActions.attachGroups(apiResponse.getData().getThreads());
        }
        return apiResponse;
    }

    public static void openChatThread(BaseActivity activity,String id, ChatThreadListener listener, boolean showError)
    {
        // Always loads a non-secret thread.
        loadAndOpenChatThread(activity, id, false, showError, listener);

    }

    /**
     * On a local hit, the listener runs right away on the calling thread with no progress
     * indicator. On a miss, progress is shown, the thread is fetched on io and delivered on the
     * main thread. If getChatThread returns null, RxJava 2's fromCallable signals a
     * NullPointerException, so the error branch runs. That branch hides progress, logs, and shows
     * an error only when showError is set.
     */
    public static void loadAndOpenChatThread(BaseActivity activity, String id, boolean isSecret, boolean showError, ChatThreadListener mListener) {
        ChatThreadStore chatThreadStore = ((App) BaseApplication.requireAppContext()).component.getChatThreadStore();
        ChatThread chatThread = chatThreadStore.getThreadById(id);
        if (chatThread == null) {
            activity.showProgressSafely();
            Single<ChatThread> findChatThreadSingle = Single.fromCallable(() -> getChatThread(id, true, isSecret))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            activity.disposables.add(findChatThreadSingle
                    .subscribe(chat -> {
                        activity.hideProgressSafely();
                        // With a null listener, the fetched thread is still stored but not
                        // delivered to anyone.
                        if (mListener != null) {
                            mListener.onChatThreadUpdated(chat);
                        }
                    }, throwable -> {
                        activity.hideProgressSafely();
                        Logger.logError(throwable);
                        if (showError) {
                            activity.showGenericErrorMessage(true);
                        }
                    }));
        } else {
            if (mListener != null) {
                mListener.onChatThreadUpdated(chatThread);
            }
        }
    }
    /**
     * Returns null if the thread is not present locally and the network call fails.
     */
    public static ChatThread findChatThread(String id){
        // Fetches a non-secret thread and broadcasts the update when it comes from the server.
        return getOrFetchChatThread(id, true, false);
    }

    /**
     * Passes broadcastChatThreadsUpdates through as the broadcast flag of getOrFetchChatThread.
     */
    public static ChatThread getChatThread(String threadId, boolean broadcastChatThreadsUpdates, boolean isSecret) {
        return getOrFetchChatThread(threadId,
                broadcastChatThreadsUpdates,
                isSecret);
    }

    public static void openChatThreadForUsers(BaseActivity mActivity, List<String> recipients) {
        openChatThreadForUsersWithFinish(mActivity, recipients, false);
    }

    /**
     * A null or empty recipient list hides any progress and shows a generic error without a
     * network call. Otherwise the thread is found or created on io. A null result makes the Maybe
     * complete empty, and the consumer's null check then skips posting the thread.
     */
    public static void openChatThreadForUsersWithFinish(BaseActivity mActivity, List<String> recipients, boolean finishActivity) {
        if (recipients != null && !recipients.isEmpty()) {
            mActivity.showProgressSafely();
            Maybe<ChatThread> findOrCreate = Maybe.fromCallable(() -> findOrCreateChatThread(recipients))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            mActivity.disposables.add(ValueConsumer.subscribeOrNull(findOrCreate, chatThread -> {
                mActivity.hideProgressSafely();
                if (chatThread != null) {
                    DataManager.Companion.create(mActivity).postThread(chatThread);
                }
                // finishActivity is applied whether or not a thread was found.
                if (finishActivity) {
                    mActivity.finish();
                }
            }, Logger::logError));
        } else {
            mActivity.hideProgressSafely();
            mActivity.showGenericError();
        }
    }

    public static void openSecretChat(BaseActivity mActivity, User user, boolean finishActivity) {
        // SecretChat.prepareSecretChat runs on io and receives a callback. The callback shows
        // progress and fetches the other user's keys. Only valid keys lead to finding or creating
        // the secret thread and starting a session with those keys. Every failure branch returns
        // null, which RxJava 2 turns into a NullPointerException. The error consumer then hides
        // progress and logs it.
        mActivity.disposables.add(Completable.fromAction(() -> SecretChat.prepareSecretChat(mActivity, true, () -> {
                    mActivity.showProgressSafely();
                    Single<ChatThread> findSecretChat = Single.fromCallable(() -> {
                        ApiResponse<UserKeys> userKeysApiResponse = SecretChatApi.getUserKeys(user.getId());
                        if (userKeysApiResponse.hasValidData()) {
                            ChatThread secretThread = getOrCreateSecretThread(user);
                            SecretChat.startSession(secretThread.id(), userKeysApiResponse.getData());
                            return secretThread;
                        } else {
                            // A bad-request reply is treated as the current user having no keys; a
                            // not-found reply as the other user having none.
                            if (userKeysApiResponse.isBadRequest()) {
                                // current user doesnt have keys
                                mActivity.showInfoResource(R.string.secret_chat_error_dont_setup);
                            } else if (userKeysApiResponse.isNotFound()) {
                                // other user doesnt have keys
                                SecretChatApi.notifySecretChat(user.getId());
                                mActivity.runOnUiThread(() -> DialogHelper.showConfirmDialog(mActivity, mActivity.getString(R.string.secret_chat_error_user_not_setup),
                                        mActivity.getString(R.string.chat_navigation_chat),
                                        (dialogInterface, i) -> openChatThreadForUsers(mActivity, Collections.singletonList(user.getId())))
                                );
                            } else {
                                // generic error
                                mActivity.showGenericError();
                            }
                        }
                        return null;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    mActivity.disposables.add(findSecretChat.subscribe(chatThread -> {
                        mActivity.hideProgressSafely();
                        if (chatThread != null) {
                            DataManager.Companion.create(mActivity).postThread(chatThread);
                            if (finishActivity) {
                                mActivity.finish();
                            }
                        }
                    }, throwable -> {
                        mActivity.hideProgressSafely();
                        Logger.logError(throwable);
                    }));
                }, false, false))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Fetches the receivers of a post and opens a chat with them. An empty or null receiver list
     * reaches openChatThreadForUsers, which shows a generic error.
     */
    public static void openReceiversChat(BaseActivity mActivity, String postId) {
        mActivity.showProgressSafely();
        Single<ApiResponse<Receivers>> findReceivers = Single.fromCallable(() -> PostApi2.getChatParticipants(postId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        mActivity.disposables.add(findReceivers.subscribe(response -> {
            mActivity.hideProgressSafely();
            if (response.hasValidData()) {
                Receivers receivers = response.getData();
                List<String> recipients = receivers.receiverIds;
                openChatThreadForUsers(mActivity, recipients);
            } else {
                mActivity.showGenericError();
            }
        }, throwable -> {
            mActivity.hideProgressSafely();
            Logger.logError(throwable);
            mActivity.showGenericError();
        }));
    }

    /**
     * Blocks on store and network calls; callers here run it on Schedulers.io. The steps are: a
     * local one-to-one match, then an existing server thread for these receivers, then creating a
     * new thread. It returns null when creation fails.
     */
    public static ChatThread findOrCreateChatThread(List<String> recipients) {
        // first look for a local one-to-one chat
        if(recipients.size() == 1) {
            ChatThreadStore threadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();
            ChatThread thread = threadStore.getThreadByParticipants(recipients.get(0), ChatType.USERCHAT);
            if (thread != null) {
                return thread;
            }
        }
        ApiResponse<ChatThreads> response = ChatApi.getThreadsForReceivers(recipients);
        if (response.hasValidData() && !response.getData().getThreads().isEmpty()) {
            // Only the first returned thread is considered. If it is closed, the method moves on
            // to creating a new thread rather than checking later entries.
            NetworkChatThread networkChatThread = response.getData().getThreads().get(0);
            if (!networkChatThread.closed) {
                GroupActions.attachGroups(Collections.singletonList(networkChatThread));
                ChatThread foundChatThread = ChatThreadMapper.instance.toChatThread(networkChatThread);
                getThreadStore().saveThread(ChatThreadMapper.instance.toChatThread(networkChatThread));
                Broadcasts.broadcastAction("chatThreadsUpdated");
                return foundChatThread;
            }
        }
        // no chat thread found, check for contacts info
        List<String> contactIds = new ArrayList<>();
        // Contact ids come only from recipients found in ContactStore. The profile lookup runs
        // only when none are found, and then only for recipients.get(0). For example, with
        // recipients [a, b] and only a stored locally, contactIds is [a].
        List<Contact> contacts = ContactStore.getByIds(recipients);
        if (contacts.isEmpty()) {
            ApiResponse<Profile> profileResponse = ContactsApi.getUserProfile(recipients.get(0));
            if (profileResponse.hasValidData()) {
                contactIds.add(profileResponse.getData().getId());
            }
        } else {
            for (Contact contact : contacts) {
                contactIds.add(contact.userId);
            }
        }
        // create a new chat thread
        ApiResponse<NetworkChatThread> createThreadResponse = ChatApi.createChatThread(contactIds);
        if (createThreadResponse.hasValidData()) {
            NetworkChatThread networkChatThread = createThreadResponse.getData();
            GroupActions.attachGroups(Collections.singletonList(networkChatThread));
            ChatThread chatThread = ChatThreadMapper.instance.toChatThread(networkChatThread);
            ((App)BaseApplication.requireAppContext()).component.getChatThreadStore().saveThreads(Collections.singletonList(chatThread));
            Broadcasts.broadcastAction("chatThreadsUpdated");
            return chatThread;
        } else if (createThreadResponse.getStatusCode() == 400 && createThreadResponse.getBody() != null) {
            InvitationLimitModel invitationLimitModel = JsonUtils.fromJson(createThreadResponse.getBody(), InvitationLimitModel.class);
            if (invitationLimitModel != null && invitationLimitModel.getFrozenTo() > 0) {
                Broadcasts.broadcastChatRequestLimit(invitationLimitModel.getFrozenTo());
            }
        }
        return null;
    }

    /**
     * Follows the same local, server, create order as findOrCreateChatThread, but only for
     * SECRETUSERCHAT threads. blockingGet waits for the repository, so the method must run off the
     * main thread, as it does inside openSecretChat.
     */
    private static ChatThread getOrCreateSecretThread(User user) {
        // first try to find existing secret chat
        ChatThreadStore threadStore = App.Companion.getComponent().getChatThreadStore();

        ChatThread thread = threadStore.getThreadByParticipants(user.getId(), ChatType.SECRETUSERCHAT);
        if (thread != null) {
            return thread;
        }
        ApiResponse<ChatThreads> response = ChatApi.getThreadsForReceiver(user.getId());
        if (response.hasValidData()) {
            List<NetworkChatThread> threads = response.getData().getThreads();
            for (NetworkChatThread t : threads) {
                // The first open secret thread in the server list wins; non-secret and closed
                // threads are skipped.
                if (t.chatTypeEnum == ChatType.SECRETUSERCHAT && !t.closed) {
                    // return the found thread
                    ChatThread chatThread = ChatThreadMapper.instance.toChatThread(t);
                    getThreadStore().saveThread(ChatThreadMapper.instance.toChatThread(t));
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                    return chatThread;
                }
            }
        }
        // secret chat is not found, start new one
        return App.Companion.getComponent().provideChatThreadRepository().createSecretThread(user.getId())
                .map((chatThread) -> {
                    // The new thread is processed, typed as secret and put in the contacts group
                    // before mapping, so the stored copy carries that type and group.
                    chatThread.process();
                    chatThread.chatTypeEnum = ChatType.SECRETUSERCHAT;
                    chatThread.setGroup(ContactsGroup.getInstance());
                    ChatThread singleChatThread = ChatThreadMapper.instance.toChatThread(chatThread);
                    // save new secret chat to local db
                    threadStore.saveThread(singleChatThread);
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                    return singleChatThread;
                }).blockingGet();
    }

    private static ChatThreadStore getThreadStore(){
        // Resolves the store from the application component on every call instead of caching it.
        return ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();
    }

    public static void openPhotoStream(Context context, String id) {
        PhotoStreamActivity.Builder builder = new PhotoStreamActivity.Builder(context);
        // The thread id is used as the photo stream's initial item.
        builder.withInitialItemId(id);
        builder.start();
    }

    /**
     * Nothing happens until the user confirms. Counters drop by the unread count before the local
     * delete, and both broadcasts precede ChatApi.hideThread, so the list updates before the
     * server replies. Any exception in these steps hides progress, logs it and shows a generic
     * error.
     */
    private static void hideChatThread(BaseActivity activity, ChatThread chatThread, boolean finishActivity, boolean isEvent) {
        String title = activity.getString(isEvent ? R.string.chat_dialog_confirmation_hiding_event_chat : R.string.chat_dialog_confirmation_hiding_group_chat);
        DialogHelper.showConfirmDialog(activity, title, activity.getString(R.string.common_hide), activity.getString(R.string.common_cancel), (dialog, which) -> {
            activity.showProgressSafely();
            activity.disposables.add(Completable.fromAction(() -> {
                CountersCache.getInstance().decreaseChat(chatThread.unread());
                getThreadStore().deleteThreadById(chatThread.id());
                Broadcasts.broadcastAction("countersUpdated");
                Broadcasts.broadcastAction("chatThreadsUpdated");
                ChatApi.hideThread(chatThread.id());
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                        activity.hideProgressSafely();
                        finishIfNeeded(activity, finishActivity);
                    }, throwable -> {
                        activity.hideProgressSafely();
                        Logger.logError(throwable);
                        activity.showGenericError();
                    }));
        });
    }

    /**
     * Deletion runs only after confirmation. For the robot thread, only the local copy is removed
     * and a new robot thread is created, so counters and the server are untouched. For other
     * threads, counters drop by the unread count and the thread is removed on the server, passing
     * the secret flag. Both broadcasts follow in either case.
     */
    public static void deleteChatThread(BaseActivity activity, ChatThread chatThread, boolean finishActivity) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.chat_error_delete_chat), (dialog, which) ->
                activity.disposables.add(Completable.fromAction(() -> {
                    getThreadStore().deleteThreadById(chatThread.id());
                    if (RobotChat.isRobotThread(chatThread.id())) {
                        // The bot thread lives only on the device: it starts again from its first message.
                        RobotChat.createRobotChatThread();
                    } else {
                        CountersCache.getInstance().decreaseChat(chatThread.unread());
                        ChatApi.removeThread(chatThread.id(), chatThread.isSecret());
                    }
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                    Broadcasts.broadcastAction("countersUpdated");
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> finishIfNeeded(activity, finishActivity))));
    }

    /**
     * After confirmation the server leave call runs, and the local delete follows only if it succeeds.
     */
    private static void leaveChat(BaseActivity activity, String threadId, boolean finishIfSuccess) {
        DialogHelper.showTitledConfirmDialog(activity,
                activity.getString(R.string.chat_text_leave_confirmation_header),
                activity.getString(R.string.chat_text_leave_confirmation_text),
                activity.getString(R.string.common_leave),
                (dialog, which) -> {
                        Single<Boolean> leaveChatSingle = Single.fromCallable(() -> {
                            ApiResponse apiResponse = ChatApi.leaveThread(threadId);
                            // Only a successful server reply removes the thread locally and
                            // finishes the screen; any other reply shows a toast.
                            if (apiResponse.isSuccessful()) {
                                deleteLocalThread(threadId);
                                return true;
                            }
                            return false;
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        activity.disposables.add(leaveChatSingle.subscribe(success -> {
                            if (success) {
                                finishIfNeeded(activity, finishIfSuccess);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.common_something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }, Logger::logError));
                }
        );
    }

    public static void showParticipants(Context context, ChatThread chatThread) {
        // Groups and events are ignored; the method returns without showing anything.
        if (chatThread.isGroup() || chatThread.isEvent()) return;
        List<ChatThreadParticipant> participants = new ArrayList<>(chatThread.chatThreadParticipants);
        // A single participant opens that profile directly. Otherwise a list dialog appears, and
        // tapping row i opens the profile of adapter item i.
        if (participants.size() == 1) {
            ChatThreadParticipant participant = participants.get(0);
            ProfileActivity.launch(context, ContactsGroup.getInstance(), participant.name(), participant.id());
        } else {
            ChatParticipantAdapter listAdapter = new ChatParticipantAdapter(context, R.layout.itm_thread_participant, participants);
            DialogHelper.showAdapterDialog(context,
                    listAdapter,
                    (dialogInterface, i) -> {
                        ChatThreadParticipant participant = listAdapter.getItem(i);
                        ProfileActivity.launch(context, ContactsGroup.getInstance(), participant.name(), participant.id());
                    }
            );
        }
    }

    private static void finishIfNeeded(Context context, boolean finishAllow) {
        // Closes through onBackPressed rather than finish, and only when finishAllow is set and
        // the context is a BaseActivity; other contexts are left alone.
        if (finishAllow && context instanceof BaseActivity) {
            ((BaseActivity) context).onBackPressed();
        }
    }

    /**
     * Builds a synthetic list entry with the fixed id "chat_requests" and type CHATREQUESTS. Every
     * field the builder takes is given a neutral default. Unread starts at 1 and lastMessageAt at
     * 0, until chatRequestsThreadFrom replaces both.
     */
    public static ChatThread buildChatRequestsThread() {
        return ChatThread.builder()
                .setId("chat_requests")
                .setName(BaseApplication.requireAppContext().getString(R.string.chat_requests_label_title))
                .setUnread(1)
                .setChatType(ChatType.CHATREQUESTS)
                .setSecretChatRenewalNeeded(false)
                .setRobotChatLevel(RobotChatLevel.INIT)
                .setGroupColor(TeamColorHelper.getTeamColor())
                .setGroupCanComment(true)
                .setEventIsPrivate(false)
                .setClosed(false)
                .setDeactivated(false)
                .setLastMessageAnimated(false)
                .setLastMessageAt(0L)
                .setIsCurrentUserLastMessage(false)
                .setIsLastMessagePM(false)
                .setIsLastMessageDeleted(false)
                .setLastMessageType(LastMessageType.TEXT)
                .setLastMessageVideoCall(false)
                .setLastMessageCallDuration(0)
                .setParticipantPublicPreKeyIdx((short) 0)
                .setAllowToBeInvited(false)
                .setCommonGroupsCount(0)
                .setStatus(StatusType.EnumType.OFFLINE)
                .build();
    }

    /**
     * Starts from the default entry and copies only lastMessageAt and unreadCount from the
     * requests summary.
     */
    public static ChatThread chatRequestsThreadFrom(ChatRequests chatRequests) {
        ChatThread chatThread = buildChatRequestsThread();
        return chatThread.toBuilder()
                .setLastMessageAt(chatRequests.lastMessageAt)
                .setUnread(chatRequests.unreadCount)
                .build();
    }

    /**
     * Bolds, underlines, colours red and makes clickable the number inside the explanation string.
     * Its start is the length of the text before the first "%s". For "You share %s groups", the
     * start is 10; a count of 12 spans offsets 10 to 12. Setting LinkMovementMethod is what makes
     * the ClickableSpan respond to taps.
     */
    public static void setCommonGroupsText(int commonGroups, TextView textView, ClickableSpan span) {
        String baseExplanationBeforeSubstitution = BaseApplication.requireAppContext().getResources().getString(R.string.chat_request_options_common_groups_explanation);
        String substitution = String.valueOf(commonGroups);
        int red = ContextCompat.getColor(BaseApplication.requireAppContext(), R.color.app_red);
        SpannableString spannableString = new SpannableString(String.format(baseExplanationBeforeSubstitution, String.valueOf(commonGroups)));
        int substitutionStart = baseExplanationBeforeSubstitution.split("%s")[0].length();
        spannableString.setSpan(span, substitutionStart, substitutionStart + substitution.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), substitutionStart, substitutionStart + substitution.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), substitutionStart, substitutionStart + substitution.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(red), substitutionStart, substitutionStart + substitution.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }
}
