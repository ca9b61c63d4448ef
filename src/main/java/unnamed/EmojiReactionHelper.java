/*
 * Shows the emoji reactions of a post, a comment or reply (an Answer), or a chat message, and
 * applies the user's taps to them. setupEmojiWidget is the entry point: it wires both widgets to
 * the target through a short-lived helper instance. Adding goes addEmojiReaction, then
 * addEmojiToList, then sendEmojiReaction; removing goes undoEmojiReaction, then
 * removeEmojiReaction. Both first change the target's emoji list in place and redraw, then write
 * the local store and call the API on an io thread, report errors on the main thread, and register
 * the subscription in the activity's disposables. The two static builders turn an emoji key into
 * an image URL or drawable.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.EmojiData;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Answer;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.sqlite.model.Comment;
import com.cyvovel.sqlite.model.Post;
import com.cyvovel.sqlite.model.Reply;
import com.cyvovel.ui.base.BaseActivity;

import java.util.Iterator;

import mewe.emoji.ui.widget.EmojiReactionView;
import mewe.emoji.ui.widget.EmojiconsDisplay;
import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

/**
 * Binds the emoji reaction widgets of a post, comment, reply or chat message
 * and syncs the user's reactions with the server (deprecated).
 */
@Deprecated
public class EmojiReactionHelper {

    /**
     * Picker button whose emoji click listener is installed in bindViews.
     */
    private final PostEmojiPickerButton emojiPickerButton;
    /**
     * Owning activity, used for its disposables and info messages when a tap adds or removes a
     * reaction.
     */
    BaseActivity activity;
    /**
     * Display of the target's emojicons, which also gets an EmojiconClickHandler bound to this
     * helper.
     */
    final EmojiconsWidget emojiconsWidget;
    /**
     * Reacted entity whose emoji list is mutated in place by every add and remove.
     */
    final EmojiReactionView emojiTarget;

    /**
     * Only setupEmojiWidget creates instances, and it binds them at once, so the fields are set
     * before any listener can fire.
     */
    private EmojiReactionHelper(BaseActivity activity, PostEmojiPickerButton emojiiPickerView, EmojiconsWidget emojiReactionEventListener, EmojiReactionView emostickerView) {
        this.emojiPickerButton = emojiiPickerView;
        this.emojiconsWidget = emojiReactionEventListener;
        this.emojiTarget = emostickerView;
        this.activity = activity;
    }

    /**
     * Each lookup reads the app component on every call; requireAppContext must return an App, or
     * the cast throws ClassCastException.
     */
    private static CommentRepository getCommentService() {
        return ((App) BaseApplication.requireAppContext()).component.provideCommentRepository();
    }

    private static PostDataSource getPostService() {
        return ((App) BaseApplication.requireAppContext()).component.postDataSource();
    }

    private static ReplyRepository getReplyService() {
        return ((App) BaseApplication.requireAppContext()).component.provideReplyRepository();
    }

    /**
     * Package-private, unlike the other service lookups.
     */
    static EmojiReactionController getStoreHolder() {
        return ((App) BaseApplication.requireAppContext()).component.provideEmojiReactionController();
    }

    private void bindViews() {
        emojiconsWidget.setOnEmojiconClickedListener(new EmojiconClickHandler(this));
        // The display is clickable only while the target accepts reactions.
        emojiconsWidget.setClickable(emojiTarget.canBeEmojified());
        emojiconsWidget.showEmojicons(emojiTarget.getEmojicons());
        // A picker tap toggles. If the user already reacted with this key, it goes through
        // undoEmojiReaction, which removes it. A key not shown yet, or shown without the user's
        // reaction, is added.
        emojiPickerButton.setEmojiClickListener(k -> {
            // Taps are ignored entirely for a target that can't take reactions.
            if (emojiTarget.canBeEmojified()) {
                DisplayEmoji displayMessage = null;
                // Linear search for the first entry with the tapped key; displayMessage stays null
                // when the key isn't shown.
                for (DisplayEmoji displayEmoji : emojiTarget.getEmojicons()) {
                    if (displayEmoji.getEmojiKey().equals(k)) {
                        displayMessage = displayEmoji;
                        break;
                    }
                }

                if (displayMessage == null) {
                    addEmojiReaction(activity, emojiconsWidget, k, emojiTarget);
                } else {
                    if (displayMessage.isUserReacted()) {
                        undoEmojiReaction(activity, emojiconsWidget, k, emojiTarget);
                    } else {
                        addEmojiReaction(activity, emojiconsWidget, k, emojiTarget);
                    }
                }
            }

        });
    }

    private static ChatMessageStore getChatService() {
        return ((App) BaseApplication.requireAppContext()).component.provideChatMessageStore();
    }

    /**
     * The widget is cleared before anything else; for a local target, bindViews is skipped, so no
     * listeners are set and the emojicons aren't redrawn here.
     */
    public static void setupEmojiWidget(BaseActivity activity, EmojiReactionView emojis, EmojiconsWidget emojiReactionEventListener, PostEmojiPickerButton emojiiPickerView
    ) {
        emojiReactionEventListener.clearItems();
        if (!emojis.isLocal()) {
            new EmojiReactionHelper(activity, emojiiPickerView, emojiReactionEventListener, emojis).bindViews();
        }
        // Hide the widget when no emojis are attached
        emojiReactionEventListener.setVisibility(emojis.getEmojicons().size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * When offline, nothing changes and only the offline message is shown.
     */
    public static void undoEmojiReaction(BaseActivity activity, EmojiconsDisplay emojiconGridView, EmojiKey s, EmojiReactionView emojis) {
        if (NetworkUtils.isConnected()) {
            // The removal and redraw happen on the calling thread before the request, and nothing
            // rolls them back if the server fails.
            removeEmojiReaction(s, emojis);

            emojiconGridView.showEmojicons(emojis.getEmojicons());
            activity.disposables.add(Single.fromCallable(() -> {
                ApiResponse<EmojiData> data = null;
                if (emojis instanceof Post) {
                    Post post = (Post) emojis;
                    data = PostApi2.deletePostEmojis(post, s.getUnicodeOrShortName());
                    if (data.isSuccessful()) {
                        // Unlike sendEmojiReaction, the local store is written only after a
                        // successful delete.
                        getPostService().replacePostEmojicons(post);
                    }
                } else if (emojis instanceof Answer) {
                    Answer comment = (Answer) emojis;
                    data = CommentApi.deleteCommentEmojis(emojis.getId(), s.getUnicodeOrShortName());
                    if (data.isSuccessful()) {
                        if (comment instanceof Comment) {
                            getCommentService().replaceComment((Comment) comment);
                        } else if (comment instanceof Reply) {
                            getReplyService().replaceReplyEmojis((Reply) comment);
                        }
                    }
                } else if (emojis instanceof ChatMessage) {
                    ChatMessage chatMessage = (ChatMessage) emojis;
                    data = ChatApi.deleteMessageEmoji(chatMessage.threadId(), chatMessage.id(), s.getUnicodeOrShortName());

                    if (data.isSuccessful()) {
                        getChatService().saveMessage(chatMessage);
                    }
                }
                // Both broadcasts are sent on every call, whatever the target type or response,
                // including when data stays null.
                Broadcasts.broadcastFeedUpdated();
                Broadcasts.broadcastAction("chatMessagesUpdated");
                return data;
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                // data is null when the target is none of Post, Answer or ChatMessage, and then no
                // message is shown.
                if (data != null) {
                    if (data.getStatusCode() == 404) {
                        // Any non-post target, chat messages included, gets the comment-not-found
                        // text.
                        int messageResId = emojis instanceof Post ? R.string.feed_error_emoji_post_not_found : R.string.feed_error_emoji_comment_not_found;
                        activity.showInfoResource(messageResId);
                    } else if (!data.isSuccessful()) {
                        activity.showInfoResource(R.string.common_something_went_wrong);
                    }
                }
            }, Timber::e)
            );
        } else {
            activity.showInfoResource(R.string.feed_error_emoji_offline);
        }
    }

    /**
     * context must be a BaseActivity, or the cast throws. The new entry starts with count 1 and
     * the user flag set, and the request is sent only when addEmojiToList accepted it.
     */
    public static void addEmojiReaction(Context context, EmojiconsDisplay emojiconGridView, EmojiKey s, EmojiReactionView emojis) {
        BaseActivity activity = (BaseActivity) context;
        if (NetworkUtils.isConnected()) {
            if (addEmojiToList(new DisplayEmoji(s, 1, true), emojis)) {
                emojiconGridView.showEmojicons(emojis.getEmojicons(), s);
                sendEmojiReaction(emojiconGridView, context, s, emojis);
            }
        } else {
            activity.showInfoResource(R.string.feed_error_emoji_offline);
        }
    }

    /**
     * Returns false, changing nothing, when the user already reacted with the key. An existing
     * entry without the user's reaction goes from, say, count 3 to 4 with the flag set, and true
     * is returned.
     */
    private static boolean addEmojiToList(DisplayEmoji emojiEntry, EmojiReactionView emojis) {
        for (DisplayEmoji displayEmoji : emojis.getEmojicons()) {
            if (displayEmoji.getEmojiKey().equals(emojiEntry.getEmojiKey())) {
                if (displayEmoji.isUserReacted()) {
                    return false;
                } else {
                    displayEmoji.increment();
                    displayEmoji.setUserReacted(true);
                    return true;
                }
            }
        }
        // The limit counts distinct keys and applies only to a new key: with 4 entries, none
        // matching, the tap is dropped and false is returned.
        if (emojis.getEmojicons().size() < 4) {
            emojis.getEmojicons().add(emojiEntry);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matching entries are checked one by one. On an entry the user hasn't reacted with, the loop
     * stops. The user's sole reaction, count 1, removes the entry. Otherwise count 3 becomes 2 and
     * the flag is cleared. The loop doesn't stop after a match.
     */
    private static void removeEmojiReaction(EmojiKey s, EmojiReactionView emojis) {
        Iterator<DisplayEmoji> i = emojis.getEmojicons().iterator();
        while (i.hasNext()) {
            DisplayEmoji displayEmoji = i.next();
            if (displayEmoji.getEmojiKey().equals(s)) {
                if (!displayEmoji.isUserReacted()) {
                    break;
                }
                // Undo the user's reaction
                if (displayEmoji.getCount() == 1) {
                    i.remove();
                } else {
                    displayEmoji.decrement();
                    displayEmoji.setUserReacted(false);
                    displayEmoji.setUserReacted(false);
                }
            }
        }
    }

    private static void sendEmojiReaction(EmojiconsDisplay emojiconGridView, Context context, EmojiKey s, EmojiReactionView emojis) {
        // Computed once on the calling thread and read by both lambdas.
        boolean isPost = emojis instanceof Post;

        BaseActivity activity = (BaseActivity) context;
        activity.disposables.add(Single.fromCallable(() -> {
            ApiResponse<EmojiData> data = null;
            if (isPost) {

                Post post = (Post) emojis;
                // Unlike undoEmojiReaction, the store is written before the request, so it holds
                // the added reaction whatever the server answers.
                getPostService().replacePostEmojicons(post);
                data = PostApi2.postEmojis(post, s.getUnicodeOrShortName());

            } else if (emojis instanceof Answer) {

                Answer comment = (Answer) emojis;
                // An Answer that is neither Comment nor Reply gets no local write, but the request
                // is still sent.
                if (comment instanceof Comment) {
                    getCommentService().replaceComment((Comment) comment);
                } else if (comment instanceof Reply) {
                    getReplyService().replaceReplyEmojis((Reply) comment);
                }

                data = CommentApi.addEmojiReaction(emojis.getId(), s.getUnicodeOrShortName());
            } else if (emojis instanceof ChatMessage) {

                ChatMessage chatMessage = (ChatMessage) emojis;
                getChatService().saveMessage(chatMessage);
                data = ChatApi.addMessageEmoji(chatMessage.threadId(), chatMessage.getId(), s.getUnicodeOrShortName());
            }
            Broadcasts.broadcastFeedUpdated();
            Broadcasts.broadcastAction("chatMessagesUpdated");
            return data;
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
            if (data != null) {
                // On 409 the limit message is shown. If the response carries both emojiCounts and
                // emojicons, the local list is replaced by the server's and redrawn; the local
                // store isn't rewritten here.
                if (data.getStatusCode() == 409) {
                    activity.showInfoResource(R.string.feed_error_emoji_limit_reached);
                    if (data.getData() != null && data.getData().emojiCounts != null && data.getData().emojicons != null) {
                        emojis.getEmojicons().clear();
                        emojis.getEmojicons().addAll(data.getData().emojicons);
                        emojiconGridView.showEmojicons(emojis.getEmojicons());
                    }
                } else if (data.getStatusCode() == 404) {
                    activity.showInfoResource(isPost ? R.string.feed_error_emoji_post_not_found : R.string.feed_error_emoji_comment_not_found);
                } else if (!data.isSuccessful()) {
                    activity.showInfoResource(R.string.common_something_went_wrong);
                }
            }
        }, Timber::e)
        );
    }

    /**
     * Builds the CDN image URL of an emoji, or returns null if it has no bundle or short name
     */
    public static String buildEmojiUrl(EmojiKey emojiKey) {

        // Both bundle and short name must be non-empty; a sticker URL then takes precedence.
        // Bundle "b" and short name "smile" give scheme + "cdn." + domain +
        // "/emoji/b/smile_tmp-512px.png".
        if (!TextUtils.isEmpty(emojiKey.getBundle()) && !TextUtils.isEmpty(emojiKey.getShortName())) {

            if (TextUtils.isEmpty(emojiKey.getStickerUrl())) {

                return String.format("%scdn.%s/emoji/%s/%s_tmp-512px.png",
                        HostConfig.getHttpsScheme(), HostConfig.getDomain(), emojiKey.getBundle(), emojiKey.getShortName());
            } else {
                // The sticker URL is appended straight after the domain with no separator added.
                return String.format("%scdn.%s%s",
                        HostConfig.getHttpsScheme(), HostConfig.getDomain(), emojiKey.getStickerUrl());
            }
        }

        return null;
    }

    /**
     * Looks up an emoji and pairs its image URL with its drawable, or returns null if it is unknown
     */
    public static PlaceholderImage buildEmojiDrawable(EmojiParser emojiParser, String emoji) {

        EmojiKey entry = emojiParser.findEmoji(emoji);

        if (entry != null) {
            // The URL can still be null for a found emoji without a bundle or short name, and
            // PlaceholderImage then gets a null URL.
            String url = buildEmojiUrl(entry);
            Drawable drawable = entry.createDrawable(emojiParser.getDataStore());
            return new PlaceholderImage(url, drawable);
        }

        return null;
    }
}
