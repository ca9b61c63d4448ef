/*
 * Runs a scripted helper bot inside a local chat thread. It creates the thread and a greeting in
 * the local stores, then on each user message or timed nudge sends the script step for the
 * thread's stored level and moves that level on. Replies are built on an io thread by
 * processMessageInternal, which hands each message to answer. answer waits to imitate typing,
 * saves the message, raises the unread count while the chat is closed and broadcasts the changes.
 * A single delayed runnable nudges the bot after quiet periods, and an AtomicBoolean lets only one
 * reply sequence run at a time. processChatMessageSpannable later renders stored bot messages,
 * choosing icons and tappable links by the suffix on each message id.
 */
package com.cyvovel.ui.component.robotchat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.component.group.groupEditing.GroupEditingActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.NetworkChatMessage;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.NetworkUser;
import com.cyvovel.model.entity.chat.MessageData;
import com.cyvovel.model.entity.chat.MessageType;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ContentFeature;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.model.viewModel.ViewPost;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.ui.activity.InviteContactsActivity;
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryActivity;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AssetUtils;
import unnamed.ChatMessageStore;
import unnamed.ChatThread2;
import unnamed.ChatThreadMapper;
import unnamed.ChatThreadStore;
import unnamed.ColoredClickableSpan;
import unnamed.EmojiParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.MessageMapper;
import unnamed.Tasks;
import unnamed.ViewStyler;
import io.reactivex.Completable;

/**
 * Every member is static. The bot's progress lives in the robot chat level stored on the thread
 * and in the processing flag, not in any instance.
 */
public class RobotChat {

    /**
     * Author id stamped on every bot message and used as the id of the thread's single
     * participant; isRobot compares user ids against it.
     */
    private static final String ROBOT_PARTICIPANT_ID = "robot_participant_id";
    public static final int INITIAL_UNREAD_MESSAGES_COUNT = 1;
    /**
     * Fixed id of the bot thread, so createRobotChatThread can detect an existing thread and every
     * lookup, check and broadcast can target it.
     */
    public static final String ROBOT_THREAD_ID = "robot_chat_thread";
    /**
     * answer sleeps TYPING_DELAY, shows typing, then sleeps ANSWER_DELAY, so each reply lands 2000
     * + 4000 = 6000 ms after it starts, which equals FULL_ANSWER_DELAY.
     */
    private static final int ANSWER_DELAY = 4000;
    private static final int TYPING_DELAY = 2000;
    private static final int FULL_ANSWER_DELAY = 6000;

    /**
     * True while a reply sequence runs. processMessageForRobot claims it with compareAndSet, so a
     * second trigger during a run is dropped, not queued.
     */
    static AtomicBoolean isRobotChatProcessingMessage = new AtomicBoolean(false);

    public static final String ROBOT_CHAT_AVATAR_OBJECT_ID = "mewe_bot_avatar_2.png";
    public static final String ROBOT_CHAT_THREAD_AVATAR_ID = "mewe_bot_2.png";

    /**
     * Suffixes appended to random message ids so processChatMessageSpannable can tell which
     * scripted message it is rendering. None is a substring of another, and UUID text holds only
     * hex digits and dashes, so the order of the contains checks never changes which branch
     * matches.
     */
    private static final String ID_SUFFIX_INVITE_FRIENDS = "id_suff_invite_friends";
    private static final String ID_2_SUFFIX_INVITE_FRIENDS = "id_2_suff_invite_friends";
    private static final String ID_3_SUFFIX_INVITE_FRIENDS = "id_3_suff_invite_friends";
    public static final String ID_SUFFIX_ME = "id_suff_init_me";
    private static final String ID_SUFFIX_VOICE_EXPLAIN = "id_suff_voice_explain";
    private static final String ID_SUFFIX_GIF = "id_suff_gif";
    private static final String ID_SUFFIX_MEME = "id_suff_meme";
    private static final String ID_SUFFIX_SECRET_CHAT = "id_suff_secret_chat";
    private static final String ID_SUFFIX_APP_FUNCTIONS = "id_suff_app_functions";
    private static String EMOJI_HEART = new String(Character.toChars(0x2764));
    private static String EMOJI_ANGRY_SAD = "\uD83D\uDE30";
    private static String EMOJI_TONGUE_OUT = "\uD83D\uDE1C";
    private static String EMOJI_WINK = "\uD83D\uDE09";
    private static String EMOJI_GRINNING = "\uD83D\uDE00\uFE0F";

    /**
     * The nudge runs on an io thread and only advances the script while the bot thread is on
     * screen, so a user who left the chat is not sent further steps. The same instance is posted
     * and cancelled, which is why it is kept in one static field.
     */
    private static Runnable runnableProcessMessageForRobot = () -> Completable.fromAction(() -> {
        if (ChatMessagesActivity.Companion.isThreadOpened(ROBOT_THREAD_ID)) {
            processMessageForRobot(null);
        }
    }).subscribeOn(Schedulers.io()).subscribe();

    /**
     * Drops a pending nudge. processMessageForRobot calls this first, so a user message and a
     * pending nudge do not both trigger a step.
     */
    public static void cancelProcessMessageForRobot() {
        Tasks.cancel(runnableProcessMessageForRobot);
    }

    /**
     * Schedules the nudge 20000 ms out. It is called after each step except INVITE_FRIENDS3, and
     * when the bot chat is opened at any level other than INIT.
     */
    public static void startProcessMessageForRobot() {
        Tasks.postDelayed(runnableProcessMessageForRobot, 20000L);
    }

    /**
     * Both store accessors look the store up through the application component on every call
     * instead of caching it.
     */
    private static ChatMessageStore chatMessageDataSource() {
        return ((App) BaseApplication.getAppContext()).component.provideChatMessageStore();
    }

    private static ChatThreadStore chatThreadDataSource() {
        return ((App) BaseApplication.getAppContext()).component.getChatThreadStore();
    }

    /**
     * Returns at once if the thread already exists, so it can run on every start without
     * duplicating the thread or the greeting.
     */
    public static void createRobotChatThread() {
        if (chatThreadDataSource().getThreadById(ROBOT_THREAD_ID) != null) {
            return;
        }

        final NetworkChatThread robotChatThread = getRobotChatThread();
        robotChatThread.lastMessageText = getString(R.string.chat_bot_thread_ftue_text);
        // hasActiveThreads is evaluated before saveThreads, so the count excludes the bot thread
        // itself. With no other threads stored the bot starts with 1 unread; otherwise it starts
        // with 0.
        robotChatThread.unread = !hasActiveThreads() ? INITIAL_UNREAD_MESSAGES_COUNT : 0;
        // Kept so the counters broadcast below fires only when the bot thread starts with an
        // unread message.
        int unreadCount = robotChatThread.unread;
        chatThreadDataSource().saveThreads(Collections.singletonList(ChatThreadMapper.INSTANCE.toChatThread(robotChatThread)));


        //save post init text
        final NetworkChatMessage message = getBasicRobotChatMessage();
        // Seconds since the epoch, the unit every bot message date in this class uses.
        message.date = System.currentTimeMillis() / 1000L;
        message.text = getString(R.string.chat_bot_message_0);
        chatMessageDataSource().saveSingleMessage(MessageMapper.INSTANCE.toChatMessage(message));

        if (unreadCount > 0) {
            Broadcasts.broadcastAction("countersUpdated");
        }
    }


    /**
     * Fresh template for each bot message with a new random UUID id per call. Callers append
     * suffixes to that id, and each saved message gets its own id.
     */
    private static NetworkChatMessage getBasicRobotChatMessage() {
        final NetworkChatMessage message = new NetworkChatMessage();
        message.threadId = ROBOT_THREAD_ID;
        message.authorId = ROBOT_PARTICIPANT_ID;
        message.authorAvatar = AssetUtils.getAssetUrl(ROBOT_CHAT_AVATAR_OBJECT_ID);
        message.authorName = BaseApplication.getAppContext().getString(R.string.chat_bot_mewe_username);
        message.id = UUID.randomUUID().toString();
        return message;
    }

    /**
     * Builds an unsaved thread entity whose only participant is the bot, shown as online;
     * createRobotChatThread maps it and stores it.
     */
    public static NetworkChatThread getRobotChatThread() {
        final List<NetworkUser> participants = new ArrayList<>();
        participants.add(new NetworkUser(ROBOT_PARTICIPANT_ID, getString(R.string.chat_bot_thread_name),
                AssetUtils.getAssetUrl(ROBOT_CHAT_AVATAR_OBJECT_ID)));

        final NetworkChatThread thread = new NetworkChatThread();
        thread.setParticipants(participants);
        thread.statusEnum = StatusType.EnumType.ONLINE;
        thread.id = ROBOT_THREAD_ID;
        // A one-to-one thread of the contacts group, as the chat screen opens it.
        thread.setGroup(com.cyvovel.model.entity.group.ContactsGroup.getInstance());
        return thread;
    }

    private static String getString(int id) {
        return BaseApplication.getAppContext().getString(id);
    }

    /**
     * Counts every stored thread, whatever its state.
     */
    private static boolean hasActiveThreads() {
        return chatThreadDataSource().countThreads() > 0L;
    }

    public static boolean isRobot(String userId) {
        return ROBOT_PARTICIPANT_ID.equals(userId);
    }

    public static boolean isRobotThread(String threadId) {
        return TextUtils.equals(threadId, ROBOT_THREAD_ID);
    }

    /**
     * Advances the script only when the stored level is ME; at any other level this call does
     * nothing. It runs on io because it reads the store.
     */
    public static void onRobotChatMeOpened() {
        Completable.fromAction(() -> {
            final ChatThread2 thread = chatThreadDataSource().getThreadById(ROBOT_THREAD_ID);
            if (thread == null) {
                return;
            }
            if (thread.robotChatLevel() == RobotChatLevel.ME) {
                processMessageForRobot(null);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * At INIT the first step runs at once. At any later level the bot waits for the 20 s nudge or
     * for a user message instead.
     */
    public static void onRobotChatOpened() {
        Completable.fromAction(() -> {
            final ChatThread2 thread = chatThreadDataSource().getThreadById(ROBOT_THREAD_ID);
            if (thread == null) {
                return;
            }
            if (thread.robotChatLevel() == RobotChatLevel.INIT) {
                processMessageForRobot(null);
            } else {
                startProcessMessageForRobot();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Builds the displayed text from string resources rather than from the stored text, choosing
     * the branch by id suffix. Messages without a known suffix fall back to their emojified text,
     * and empty text leaves viewPost untouched.
     */
    public static void processChatMessageSpannable(ViewPost viewPost, String id, String text) {
        Context context = BaseApplication.getAppContext();
        Resources res = context.getResources();
        EmojiParser emojiParser = App.Companion.getComponent().emojiParser();
        if (id.contains(ID_SUFFIX_MEME)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_4);
            // Length of the text before the first "%s". The string is not formatted here, so the
            // literal "%s" stays, and the icon covers its two characters. Example: "Tap %s now"
            // gives textBefore 4, and the image covers indexes 4 and 5.
            int textBefore = mainStringToUse.split("%s")[0].length();

            SpannableString spannable = new SpannableString(mainStringToUse);

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_camera_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannable.setSpan(imageSpan, textBefore, textBefore + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (id.contains(ID_SUFFIX_GIF)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_5);
            int textBefore = mainStringToUse.split("%s")[0].length();

            SpannableString spannable = new SpannableString(mainStringToUse);

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_camera_gif_switch_chat);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannable.setSpan(imageSpan, textBefore, textBefore + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (id.contains(ID_SUFFIX_VOICE_EXPLAIN)) {
            // Passing "%s" as the first argument writes the literal placeholder back, so the icon
            // can cover it as in the meme branch, while the second placeholder takes the wink.
            String mainStringToUse = res.getString(R.string.chat_bot_message_6, "%s", EMOJI_WINK);
            int textBefore = mainStringToUse.split("%s")[0].length();
            Spannable spannable = emojiParser.emojify((CharSequence) mainStringToUse);

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_voice_white);
            // Tints the icon with the theme's text color so it matches the surrounding text.
            drawable.setColorFilter(ViewStyler.Companion.resolveColor(context, android.R.attr.textColor), PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannable.setSpan(imageSpan, textBefore, textBefore + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (id.contains(ID_SUFFIX_SECRET_CHAT)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_7);
            String subString = res.getString(R.string.chat_bot_text_encrypted_chat_here);
            // Offsets come from the unformatted string but are applied to the formatted one. This
            // works because the link text replaces the "%s" that begins at start.
            int start = mainStringToUse.split("%s")[0].length();
            int end = start + subString.length();
            String resultedText = String.format(mainStringToUse, subString);
            SpannableString spannable = new SpannableString(resultedText);

            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    Broadcasts.broadcastAction("robotChatTrySecretChat");
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (id.contains(ID_SUFFIX_APP_FUNCTIONS)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_8);
            String subString1 = getString(R.string.chat_bot_text_app_functions_get_your_friends);
            String subString2 = getString(R.string.chat_bot_text_app_functions_private_group);
            String subString3 = getString(R.string.chat_bot_text_app_functions_open_groups);
            String subString4 = getString(R.string.chat_bot_text_app_functions_profile);
            // Splitting on "$s" leaves each piece ending in the "%N" of the next placeholder,
            // which the "- 2" below strips. This relies on positional placeholders with a
            // single-digit N, appearing in order.
            String[] mainStrings = mainStringToUse.split("\\$s");

            String resultedText = String.format(mainStringToUse, subString1, subString2, subString3, subString4);
            SpannableString spannable = new SpannableString(resultedText);

            // Example: "Hi %1$s and %2$s" splits into "Hi %1" and " and %2". start1 = 5 - 2 = 3,
            // and with subString1 "A", end1 = 4. Then start2 = 4 + 7 - 2 = 9, the index of "B" in
            // "Hi A and B".
            int start1 = mainStrings[0].length() - 2;
            int end1 = start1 + subString1.length();
            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), InviteContactsActivity.class));
                }
            };
            spannable.setSpan(clickableSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each later start continues from the previous link's end plus the literal text
            // between the two placeholders.
            int start2 = end1 + mainStrings[1].length() - 2;
            int end2 = start2 + subString2.length();
            ColoredClickableSpan clickableSpan2 = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), GroupEditingActivity.class));
                }
            };
            spannable.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start3 = end2 + mainStrings[2].length() - 2;
            int end3 = start3 + subString3.length();
            ColoredClickableSpan clickableSpan3 = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), PublicDirectoryActivity.class));
                }
            };
            spannable.setSpan(clickableSpan3, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start4 = end3 + mainStrings[3].length() - 2;
            int end4 = start4 + subString4.length();
            ColoredClickableSpan clickableSpan4 = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    // Opens the signed-in user's own profile in the contacts group, reading the
                    // cached user info at tap time.
                    BaseUserInfo userInfo = UserInfoCache.getUserInfo();
                    ProfileActivity.launch(widget.getContext(),
                            ContactsGroup.getInstance(),
                            userInfo.getName(),
                            userInfo.id);
                }
            };
            spannable.setSpan(clickableSpan4, start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (id.contains(ID_SUFFIX_INVITE_FRIENDS)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_9);
            String subString = context.getString(R.string.chat_bot_invite_friends);
            String[] mainStrings = mainStringToUse.split("\\$s");

            // Offsets come from the unformatted string while the span goes on the emojified
            // formatted text, so the link covers the invite text that replaces the first
            // placeholder.
            int start = mainStrings[0].length() - 2;
            int end = start + subString.length();

            String resultedText = String.format(mainStringToUse, subString, EMOJI_WINK);
            Spannable spannable = emojiParser.emojify((CharSequence) resultedText);

            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), InviteContactsActivity.class));
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);

        } else if (id.contains(ID_2_SUFFIX_INVITE_FRIENDS)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_10);
            String subString = context.getString(R.string.chat_bot_invite_friends);
            String[] mainStrings = mainStringToUse.split("\\$s");

            int start = mainStrings[0].length() - 2;
            int end = start + subString.length();

            String resultedText = String.format(mainStringToUse, subString, EMOJI_HEART);
            Spannable spannable = emojiParser.emojify((CharSequence) resultedText);

            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), InviteContactsActivity.class));
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);

        } else if (id.contains(ID_3_SUFFIX_INVITE_FRIENDS)) {
            String mainStringToUse = res.getString(R.string.chat_bot_message_12);
            String subString = context.getString(R.string.chat_bot_invite_friends);
            // This resource uses a plain "%s", so the piece before it is used as is, without the
            // 2-character trim.
            int textBefore = mainStringToUse.split("%s")[0].length();

            int end = textBefore + subString.length();

            String resultedText = String.format(mainStringToUse, subString);
            SpannableString spannable = new SpannableString(resultedText);

            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(TeamColorHelper.getTeamColor()) {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), InviteContactsActivity.class));
                }
            };
            spannable.setSpan(clickableSpan, textBefore, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewPost.withCharSequence(2, spannable);
        } else if (!TextUtils.isEmpty(text)) {
            viewPost.withCharSequence(2, emojiParser.emojify((CharSequence) text));
        }
    }


    /**
     * Entry point for both user messages and the nudge, which passes null data. It cancels a
     * pending nudge and then claims the flag. If a sequence is already running it returns at once,
     * and that trigger is lost.
     */
    public static void processMessageForRobot(MessageData data) {
        cancelProcessMessageForRobot();

        if (!isRobotChatProcessingMessage.compareAndSet(false, true)) {
            return;
        }

        Completable
                .fromAction(() -> {
                    isRobotChatProcessingMessage.set(true);

                    try {
                        processMessageInternal(data);
                    } catch (InterruptedException ignore) {
                    }

                    // Cleared after processMessageInternal returns or is interrupted, so the next
                    // trigger can start a step.
                    isRobotChatProcessingMessage.set(false);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Runs one script step on the calling io thread, blocked for several seconds per message by
     * answer's sleeps, then schedules the next nudge and stores the next level. If the bot thread
     * is gone it returns without changing anything.
     */
    private static void processMessageInternal(MessageData data) throws InterruptedException {
        Context context = BaseApplication.getAppContext();
        // Shared template for cases that send one main message. Cases that send several messages
        // take a fresh template for each, so every saved message has its own id.
        NetworkChatMessage message = getBasicRobotChatMessage();
        String subString4 = getString(R.string.chat_bot_invite_friends);
        ChatThread2 thread = chatThreadDataSource().getThreadById(ROBOT_THREAD_ID);
        if (thread == null) {
            return;
        }

        // The level stored on the thread selects the step; the user's message only changes the
        // SECRET_CHAT and MEME steps.
        RobotChatLevel currentRobotChatLevel = thread.robotChatLevel();
        switch (currentRobotChatLevel) {
            case INIT:
                //answer
                final NetworkChatMessage message1 = getBasicRobotChatMessage();
                message1.text = context.getResources().getString(R.string.chat_bot_message_1);
                answer(message1);

                final NetworkChatMessage message2 = getBasicRobotChatMessage();
                message2.id = message2.id + ID_SUFFIX_ME;
                // Set expires in 24 hours
                message2.expiresIn = 24 * 60 * 60 * 1000L;
                message2.setExpireDate();
                message2.dissapearingType = ContentFeature.MEWE_ME.getType();
                message2.setContentType();

                message2.attachmentType = AttachmentType.PHOTO;
                message2.attachmentUrl = AssetUtils.getAssetUrl("mewe_bot_me.gif");
                answer(message2);

                // Posts the nudge 5000 ms out, in addition to the 20000 ms one scheduled at the
                // end of this method.
                Tasks.postDelayed(runnableProcessMessageForRobot, 5000L);

                break;
            case ME:
                //answer
                final NetworkChatMessage message21 = getBasicRobotChatMessage();
                message21.text = context.getString(R.string.chat_bot_message_2, EMOJI_GRINNING);
                answer(message21);

                // Short pause between the reply and the tooltip broadcast.
                Thread.sleep(1000L);
                Broadcasts.broadcastAction("robotChatMeTooltip");

                // Preloads the image that the FILTERS step sends, posted through Tasks instead of
                // run on this thread.
                Tasks.post(() -> ImageLoader.preload((Object) BaseApplication.getAppContext(), AssetUtils.getAssetUrl("not_for_sale_2.png")));
                break;
            case FILTERS:
                message.text = getString(R.string.chat_bot_message_3);
                answer(message);

                final NetworkChatMessage message3filter = getBasicRobotChatMessage();
                message3filter.attachmentType = AttachmentType.PHOTO;
                message3filter.attachmentUrl = AssetUtils.getAssetUrl("not_for_sale_2.png");
                message3filter.attachmentWidth = 1300;
                message3filter.attachmentHeight = 929;
                answer(message3filter);

                final NetworkChatMessage message3 = getBasicRobotChatMessage();
                message3.text = getString(R.string.chat_bot_message_3_additional);
                answer(message3);

                Thread.sleep(1000L);
                Broadcasts.broadcastAction("robotChatPhotoTooltip");

                // Preloads the image that the MEME step sends.
                Tasks.post(() -> ImageLoader.preload((Object) BaseApplication.getAppContext(), AssetUtils.getAssetUrl("mewe_bot_photo_1_2.jpg")));
                break;
            case MEME:
                // The complaint is sent only when the step was reached by a nudge or the user sent
                // something other than a photo.
                if (data == null || data.getMessageType() != MessageType.PHOTO) {
                    //answer
                    message.text = context.getResources().getString(R.string.chat_bot_message_3_after_not_photo, EMOJI_ANGRY_SAD);
                    answer(message);
                }

                final NetworkChatMessage message4 = getBasicRobotChatMessage();
                message4.id = message4.id + ID_SUFFIX_MEME;
                // The stored text gets an empty placeholder. The camera icon is drawn only by
                // processChatMessageSpannable, which finds this message by its id suffix.
                message4.text = context.getResources().getString(R.string.chat_bot_message_4, "");
                answer(message4);

                final NetworkChatMessage message4memeImg = getBasicRobotChatMessage();
                String memeUrl = AssetUtils.getAssetUrl("mewe_bot_photo_1_2.jpg");
                message4memeImg.attachmentType = AttachmentType.PHOTO;
                message4memeImg.date = System.currentTimeMillis() / 1000L;
                message4memeImg.attachmentUrl = memeUrl;
                message4memeImg.attachmentWidth = 768;
                message4memeImg.attachmentHeight = 576;
                answer(message4memeImg);

                Thread.sleep(1000L);
                Broadcasts.broadcastAction("robotChatMemeTooltip");

                // Preloads the animation that the GIF step sends.
                Tasks.post(() -> ImageLoader.preload((Object) BaseApplication.getAppContext(), AssetUtils.getAssetUrl("mewe_bot_gif_1.gif")));
                break;
            case GIF:
                //answer
                message.id = message.id + ID_SUFFIX_GIF;
                message.text = context.getString(R.string.chat_bot_message_5, "");
                answer(message);

                final NetworkChatMessage message61gif = getBasicRobotChatMessage();
                message61gif.attachmentType = AttachmentType.PHOTO;
                message61gif.attachmentUrl = AssetUtils.getAssetUrl("mewe_bot_gif_1.gif");
                message61gif.attachmentPhotoIsAnimated = true;
                message61gif.attachmentWidth = 393;
                message61gif.attachmentHeight = 700;
                answer(message61gif);

                Thread.sleep(1000L);
                Broadcasts.broadcastAction("robotChatGifTooltip");
                break;
            case VOICE:
                message.text = context.getResources().getString(R.string.chat_bot_message_6, "", EMOJI_WINK);
                message.id = message.id + ID_SUFFIX_VOICE_EXPLAIN;
                answer(message);

                // Waits FULL_ANSWER_DELAY (6000 ms), the length of one answer, before the voice
                // tooltip.
                Thread.sleep(FULL_ANSWER_DELAY);
                Broadcasts.broadcastAction("robotChatVoiceTooltip");
                break;
            case SECRET_CHAT:
                // Replies with the bundled audio only when the user's message was a voice message.
                if (data != null && data.getMessageType() == MessageType.VOICE) {
                    final String voiceUrl = AssetUtils.getAssetUrl("bot_voice.wav");
                    message.attachmentType = AttachmentType.AUDIO;
                    message.attachmentUrl = voiceUrl;
                    answer(message);
                }

                final NetworkChatMessage message8 = getBasicRobotChatMessage();
                message8.id = message8.id + ID_SUFFIX_SECRET_CHAT;
                // Stored with the link text filled in, so the message reads correctly even without
                // the clickable span.
                message8.text = context.getResources().getString(R.string.chat_bot_message_7, getString(R.string.chat_bot_text_encrypted_chat_here));
                answer(message8);
                break;
            case APP_FUNCTIONS:
                //answer

                message.id = message.id + ID_SUFFIX_APP_FUNCTIONS;
                // Plain-text form with all four link texts filled in; the links themselves come
                // from processChatMessageSpannable.
                message.text = context.getString(R.string.chat_bot_message_8,
                        getString(R.string.chat_bot_text_app_functions_get_your_friends),
                        getString(R.string.chat_bot_text_app_functions_private_group),
                        getString(R.string.chat_bot_text_app_functions_open_groups),
                        getString(R.string.chat_bot_text_app_functions_profile));
                answer(message);
                break;
            case INVITE_FRIENDS:
                //answer

                message.id = message.id + ID_SUFFIX_INVITE_FRIENDS;
                message.text = context.getString(R.string.chat_bot_message_9, subString4, EMOJI_WINK);
                answer(message);
                break;
            case INVITE_FRIENDS2:
                //answer

                message.id = message.id + ID_2_SUFFIX_INVITE_FRIENDS;
                message.text = context.getString(R.string.chat_bot_message_10, subString4, EMOJI_HEART);
                answer(message);
                break;
            case STOP_BORDER:
                //answer

                message.text = context.getString(R.string.chat_bot_message_11, EMOJI_TONGUE_OUT);
                answer(message);
                break;
            case INVITE_FRIENDS3:
                //answer
                message.id = message.id + ID_3_SUFFIX_INVITE_FRIENDS;
                message.text = context.getString(R.string.chat_bot_message_12, subString4);
                answer(message);

                break;
            default:
                break;
        }

        // INVITE_FRIENDS3 ends the script, so no nudge is scheduled after it.
        if (currentRobotChatLevel != RobotChatLevel.INVITE_FRIENDS3) {
            startProcessMessageForRobot();
        }
        // Moves to the next enum constant in declaration order. INVITE_FRIENDS3 resets to INIT, so
        // opening the chat later starts the script again from the greeting.
        RobotChatLevel newRobotChatLevel = currentRobotChatLevel == RobotChatLevel.INVITE_FRIENDS3 ?
                RobotChatLevel.INIT
                : RobotChatLevel.values()[currentRobotChatLevel.ordinal() + 1];
        // Stored only after the step's messages are sent. An interruption skips this line, so that
        // step's level stays unchanged.
        chatThreadDataSource().updateRobotChatLevel(thread.id(), newRobotChatLevel);
    }

    /**
     * Saves one bot message after a fixed 6 s delay and broadcasts the change, blocking the
     * calling thread throughout.
     */
    private static void answer(NetworkChatMessage message) throws InterruptedException {
        Thread.sleep(TYPING_DELAY);

        // The typing indicator is shown only when someone is looking at the bot chat.
        if (ChatMessagesActivity.Companion.isThreadOpened(ROBOT_THREAD_ID)) {
            Broadcasts.broadcastChatTyping(getString(R.string.chat_bot_thread_name), ROBOT_THREAD_ID);
        }
        Thread.sleep(ANSWER_DELAY);

        // Stamped after the sleeps so the date reflects when the message appears, replacing any
        // date the caller set.
        message.date = System.currentTimeMillis() / 1000L;

        ChatMessage chatMessage = MessageMapper.INSTANCE.toChatMessage(message);
        ((App) BaseApplication.getAppContext()).component.provideChatMessageStore().saveSingleMessage(chatMessage);

        // Unread count and counter refresh happen only while the user is not looking at
        // the robot chat.
        if (!ChatMessagesActivity.Companion.isThreadOpened(ROBOT_THREAD_ID)) {
            ChatThread2 robotThread = chatThreadDataSource().getThreadById(ROBOT_THREAD_ID);
            if (robotThread != null) {
                // Reads the stored unread count and writes it back plus one, adding one per bot
                // message while the chat is closed.
                chatThreadDataSource().updateThreadUnreadCount(ROBOT_THREAD_ID, robotThread.unread() + 1);
                Broadcasts.broadcastAction("countersUpdated");
            }
        }

        // Tells the open chat about the new message by id, then records it as the thread's last
        // message so the preview changes, and finally asks thread lists to refresh.
        Broadcasts.broadcastChatMessageAdded(message.threadId, message.id);
        chatThreadDataSource().updateLastMessage(MessageMapper.INSTANCE.toChatMessage(message), ROBOT_THREAD_ID);

        Broadcasts.broadcastAction("chatThreadsUpdated");
    }
}
