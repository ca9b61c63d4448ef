/*
 * Shows notifications in a RecyclerView and turns a tap on a row into navigation. bindNotification
 * fills a row from one Notification: the avatar, label chip, relative time, body text, optional
 * thumbnail, emoji reactions, the approve and reject buttons for pending posts, and the read
 * styling. A tap goes to handleNotificationClick, which opens a screen chosen by notification
 * type; markAsVisited then updates the in-memory item, the repository and the server. After
 * setNotifications the adapter holds the caller's list, and addNotifications, markAsVisited and
 * removeNotification change it in place. setPage switches binding into a page mode that changes
 * the avatar, the label and the timestamp units.
 */
package com.cyvovel.ui.adapter;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.DataManager;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.component.pages.activities.PageActivity;
import com.cyvovel.component.pages.activities.PageNotificationsActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.notification.Notification;
import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Page;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.activity.GroupApplicationsActivity;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mewe.emoji.ui.widget.EmojiconsWidget;

import unnamed.AnswerKind;
import unnamed.ChatThreadActions;
import unnamed.EventParticipationHelper;
import unnamed.GroupActions;
import unnamed.HeaderFooterAdapter;
import unnamed.NotificationClient;
import unnamed.NotificationRepository;
import unnamed.SecretChatStarter;
import unnamed.TimeFormatUtils;
import unnamed.ViewStyler;

public class NotificationAdapter extends HeaderFooterAdapter {

    /**
     * This field points at whatever list setNotifications received, with no copy made. That list
     * must therefore allow add and remove, and the caller sees every change made here.
     */
    private List<Notification> notifications = new ArrayList<>();

    private BaseActivity baseActivity;

    /**
     * Both faces are built once and shared by every row; setSeenStyle uses bold for unseen rows
     * and regular for seen ones.
     */
    private Typeface regularFont;
    private Typeface boldFont;

    /**
     * Null means ordinary notifications. When set, rows hide the label chip and treat updatedAt as
     * milliseconds, and POLL_ENDED shows the page photo as a square avatar.
     */
    private Page page;

    /**
     * Read once here and used as the chip colour for birthday, profile and chat labels and for
     * threaded notifications.
     */
    private int accentColor;
    private final String justNowText;
    /**
     * Receives the visited and delete calls for notifications shown in this adapter.
     */
    private NotificationRepository notificationStore;

    public NotificationAdapter(BaseActivity baseActivity, NotificationRepository notificationStore) {
        this.baseActivity = baseActivity;

        regularFont = Typeface.create("", Typeface.NORMAL);
        boldFont = Typeface.create("", Typeface.BOLD);

        accentColor = TeamColorHelper.getTeamColor();

        justNowText = baseActivity.getString(R.string.common_just_now);
        this.notificationStore = notificationStore;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(baseActivity).inflate(R.layout.itm_notification, viewGroup, false);
        // Passing true makes the holder run the view binding. With false its view fields would
        // stay null.
        return new NotificationViewHolder(v, true);
    }

    @Override
    public int getDataItemCount() {
        return notifications.size();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindNotification((NotificationViewHolder) viewHolder, i);
    }

    /**
     * The click listeners capture the Notification object, not the position, so removal by id
     * still finds the right item after other rows shift.
     */
    private void bindNotification(final NotificationViewHolder holder, final int position) {
        Notification notification = notifications.get(position);

        String avatarUrl = "";
        boolean isSquareAvatar = false;
        // The avatar source depends on the type: the group avatar for directory removal, the event
        // avatar for event updates and reminders, the page photo for page activity, and otherwise
        // the first acting user's avatar. POLL_ENDED uses the page photo, drawn square, only in
        // page mode.
        switch (notification.getType()) {
            case GROUP_PUBLIC_DIRECTORY_REMOVED:
                avatarUrl = notification.getGroupData().getGroupAvatar();
                break;
            case POLL_ENDED:
                if (page != null) {
                    avatarUrl = page.profilePhotoUrl();
                    isSquareAvatar = true;
                } else {
                    avatarUrl = notification.getActingUsersData().getFirstActingUserAvatar();
                }
                break;
            case EVENT_UPDATED:
            case EVENT_REMINDER:
                avatarUrl = notification.getEventData().getEventAvatar();
                break;
            case PAGE_ACTIVITY:
                avatarUrl = notification.getPageData().getPageProfilePhoto();
                break;
            default:
                avatarUrl = notification.getActingUsersData().getFirstActingUserAvatar();
        }

        //Load avatar
        if (notification.getActingUsersData().isFirstActingUserAvatarNSFW()) {
            // The four loaders cover the two flags: square or round shape, and the NSFW or plain
            // variant.
            if (isSquareAvatar) {
                ImageLoader.loadAvatarRounded(baseActivity, avatarUrl, holder.ownerAvatar);
            } else {
                ImageLoader.loadAvatarFallback((Object) baseActivity, avatarUrl, holder.ownerAvatar);
            }
        } else {
            if (isSquareAvatar) {
                ImageLoader.loadSquareAvatar(baseActivity, avatarUrl, holder.ownerAvatar);
            } else {
                ImageLoader.loadAvatar((Object) baseActivity, avatarUrl, holder.ownerAvatar);
            }
        }

        long updatedAt = notification.getUpdatedAt();
        //Convert to seconds for pages notifications
        if (page != null) {
            updatedAt = updatedAt / 1000;
        }
        holder.timeAgo.setText(TimeFormatUtils.formatTimeAgo(updatedAt, justNowText));

        if (page != null) {
            holder.groupName.setVisibility(View.GONE);
        } else {
            // Cases are NotificationType ordinals
            switch (notification.getType().ordinal()) {
                case 16:
                case 17:
                case 18:
                case 19:
                    holder.groupName.setText(R.string.common_event);
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(notification.getGroupData().getGroupColor());
                    break;
                case 3:
                    // A threaded notification is labelled as chat on the accent colour. Otherwise
                    // the label is the event name when that is non-empty, else the group name, on
                    // the group colour.
                    holder.groupName.setText(notification.getHasThreadId() ? baseActivity.getString(R.string.user_profile_button_chat) :
                            !TextUtils.isEmpty(notification.getEventData().getEventName()) ? notification.getEventData().getEventName() :
                                    notification.getGroupData().getGroupName());

                    ((GradientDrawable) holder.groupName.getBackground()).setColor(notification.getHasThreadId() ? accentColor :
                            notification.getGroupData().getGroupColor());
                    break;
                case 28:
                    holder.groupName.setText(notification.getGroupData().getGroupName());
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(notification.getGroupData().getGroupColor());
                    break;
                case 12:
                    holder.groupName.setText(R.string.notification_center_label_birthday);
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(accentColor);
                    break;
                case 5:
                case 6:
                case 14:
                    holder.groupName.setText(R.string.notification_center_text_view_profile);
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(accentColor);
                    break;
                case 15:
                    holder.groupName.setText(R.string.user_profile_button_chat);
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(accentColor);
                    break;
                default:
                    // The label is the first one present, in this order: chat when a message id
                    // exists, then the page name, then the event name, then a generic event label
                    // for an EVENT context, and finally the group name.
                    holder.groupName.setText(!TextUtils.isEmpty(notification.getMessageId())
                            ? baseActivity.getString(R.string.user_profile_button_chat)
                            : !TextUtils.isEmpty(notification.getPageData().getPageName())
                            ? notification.getPageData().getPageName()
                            : !TextUtils.isEmpty(notification.getEventData().getEventName())
                            ? notification.getEventData().getEventName()
                            : notification.getNotificationContext() == NotificationContext.EVENT
                            ? baseActivity.getString(R.string.common_event) : notification.getGroupData().getGroupName());
                    ((GradientDrawable) holder.groupName.getBackground()).setColor(notification.getGroupData().getGroupColor());
                    break;
            }
        }


        holder.notificationBody.setText(notification.getNotificationText());

        // Approve and reject appear only for LIMITED_POST items that are still in the PENDING
        // context.
        if (notification.getType() == NotificationType.LIMITED_POST && notification.getNotificationContext() == NotificationContext.PENDING) {
            holder.adminActionsContainer.setVisibility(View.VISIBLE);
            ViewStyler.Companion.colorize(holder.approve, notification.getGroupData().getGroupColor());
            // On success either action removes the row through removeNotification, which also
            // deletes it from the repository.
            holder.reject.setOnClickListener(v -> {
                // An event id (empty when the notification has no event) routes the action through the
                // event helper. Otherwise the group helper is used with the group id.
                if (!TextUtils.isEmpty(notification.getEventData().getEventId())) {
                    EventParticipationHelper.rejectPost(
                            notification.getPostData().getPostId(),
                            notification.getEventData().getEventId(),
                            baseActivity,
                            () -> removeNotification(notification.getId()));
                } else {
                    GroupActions.rejectPost(notification.getPostData().getPostId(), notification.getGroupData().getGroupId(), baseActivity,
                            () -> removeNotification(notification.getId()));
                }
            });

            holder.approve.setOnClickListener(v -> {
                // This uses the same routing as reject: the event helper when an event id is
                // present, the group helper otherwise.
                if (!TextUtils.isEmpty(notification.getEventData().getEventId())) {
                    EventParticipationHelper.approvePost(
                            notification.getPostData().getPostId(),
                            notification.getEventData().getEventId(),
                            baseActivity,
                            () -> removeNotification(notification.getId()));
                } else {
                    GroupActions.approvePost(notification.getPostData().getPostId(), notification.getGroupData().getGroupId(), baseActivity,
                            () -> removeNotification(notification.getId()));
                }
            });

        } else {
            holder.adminActionsContainer.setVisibility(View.GONE);
        }

        if (notification.getImageData().getHasImageData()) {
            holder.photoThumbnail.setVisibility(View.VISIBLE);
            String url = notification.getImageData().getImageUrl();
            ImageLoader.loadCircleCrop(baseActivity, url, holder.photoThumbnail);
        } else {
            holder.photoThumbnail.setVisibility(View.GONE);
        }

        //Emoji reaction
        if (notification.getEmojiIcons() != null) {
            if (notification.getEmojiIcons().isEmpty()) {
                holder.emoji_list.setVisibility(View.GONE);
            } else {
                holder.emoji_list.setClickable(false);
                holder.emoji_list.showEmojicons(notification.getEmojiIcons());
                holder.emoji_list.setVisibility(View.VISIBLE);
            }
        } else {
            holder.emoji_list.setVisibility(View.GONE);
        }

        //New or old notification style
        holder.setSeenStyle(notification.getSeenRecent());
        holder.setVisitedStyle(notification.getVisited());

        holder.container.setOnClickListener(v -> handleNotificationClick(notification));
    }

    /**
     * Opens AnswersActivity for the notification's post. With a page id, the page is fetched on an
     * I/O thread behind a progress indicator and passed along with ContactsGroup.getInstance().
     * Without one, the group is opened by id and the group given to the callback is passed
     * instead. Both paths compute answerId and mode the same way.
     */
    private void openReplyScreen(final Notification notification) {
        if (!TextUtils.isEmpty(notification.getPageData().getPageId())) {
            baseActivity.showProgressSafely();
            baseActivity.disposables.add(((App) BaseApplication.getInstance()).component.providePageRepository().getPage2(notification.getPageData().getPageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(page -> {
                        baseActivity.hideProgressSafely();
                        String answerId;
                        if (notification.getCommentData().getHasCommentData()) {
                            answerId = notification.getCommentData().getCommentId();
                        } else {
                            answerId = null;
                        }
                        // Reply mode holds for the REPLY type or for any non-empty replyTo, and
                        // replyTo then replaces the comment id. For example, a COMMENT with
                        // comment c1 and replyTo r1 opens at r1 in replies mode.
                        boolean replyMode = notification.getType() == NotificationType.REPLY ||
                                !TextUtils.isEmpty(notification.getReplyTo());
                        if (replyMode) {
                            answerId = notification.getReplyTo();
                        }
                        Intent intent = new Intent(baseActivity, AnswersActivity.class);
                        intent.putExtra("postId", notification.getPostData().getPostId());
                        intent.putExtra("chatThreadId", notification.getThreadId());
                        intent.putExtra("group", ContactsGroup.getInstance());
                        intent.putExtra("eventId", notification.getEventData().getEventId());
                        intent.putExtra("EventIsPrivate", notification.getEventData().getEventIsPrivate());
                        intent.putExtra("page", page);
                        intent.putExtra("answerId", answerId);
                        intent.putExtra("postIsPending", notification.getNotificationContext() == NotificationContext.PENDING);
                        // The mode extra is an AnswerKind ordinal, so the receiving screen depends
                        // on that enum's order.
                        intent.putExtra("mode", replyMode ? AnswerKind.REPLIES.ordinal() : AnswerKind.COMMENTS.ordinal());
                        baseActivity.startActivity(intent);
                    }, throwable -> baseActivity.hideProgressSafely(), baseActivity::hideProgressSafely));
        } else {

            GroupActions.openGroup(baseActivity, notification.getGroupData().getGroupId(), group -> {
                String answerId1;
                if (notification.getCommentData().getHasCommentData()) {
                    answerId1 = notification.getCommentData().getCommentId();
                } else {
                    answerId1 = null;
                }
                boolean replyMode = notification.getType() == NotificationType.REPLY ||
                        !TextUtils.isEmpty(notification.getReplyTo());
                if (replyMode) {
                    answerId1 = notification.getReplyTo();
                }
                Intent intent = new Intent(baseActivity, AnswersActivity.class);
                intent.putExtra("postId", notification.getPostData().getPostId());
                intent.putExtra("chatThreadId", notification.getThreadId());
                intent.putExtra("group", group);
                intent.putExtra("eventId", notification.getEventData().getEventId());
                intent.putExtra("EventIsPrivate", notification.getEventData().getEventIsPrivate());
                intent.putExtra("answerId", answerId1);
                intent.putExtra("postIsPending", notification.getNotificationContext() == NotificationContext.PENDING);
                intent.putExtra("mode", replyMode ? AnswerKind.REPLIES.ordinal() : AnswerKind.COMMENTS.ordinal());
                baseActivity.startActivity(intent);
            });
        }
    }

    /**
     * Only rows bound after this call see the page mode, because no refresh is triggered here.
     */
    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Opens the screen for the notification's type and then marks the notification visited. Types
     * without a case do nothing on tap but are still marked.
     */
    private void handleNotificationClick(Notification notification) {
        switch (notification.getType()) {
            case GROUP_PUBLIC_DIRECTORY_REMOVED:
                DataManager.Companion.create(baseActivity).openGroupById(notification.getGroupData().getGroupId());
                break;
            case SECRET_CHAT_REQUEST:
                SecretChatStarter.start(baseActivity);
                break;
            case EMOJIS:
                // Both ids are needed to jump to the chat message; without them the post's answers
                // screen opens instead.
                if (notification.getThreadId() != null && notification.getMessageId() != null) {
                    DataManager.Companion.create(baseActivity).postChatThreadId(notification.getThreadId(), notification.getMessageId(), false, false, true);
                } else {
                    openReplyScreen(notification);
                }
                break;
            case CONTACT_BIRTHDAY:
                //use chat activity to send birthday wish
                ChatThreadActions.openChatThreadForUsers(baseActivity,
                        Collections.singletonList(notification.getActingUsersData().getFirstActingUserId()));
                break;
            case INVITATION_ACCEPTED:
            case CONTACT_AUTO_ADDED:
            case CONTACTSUGGESTION:
                // The group is loaded first, and the acting user's profile then opens within it.
                GroupActions.openGroup(baseActivity, notification.getGroupData().getGroupId(), group1 -> {
                    ProfileActivity.launch(baseActivity, group1,
                            notification.getActingUsersData().getFirstActingUserName(),
                            notification.getActingUsersData().getFirstActingUserId());
                });
                break;
            case PAGE_INVITATION:
                PageActivity.start(baseActivity, notification.getPageData().getPageId(), notification.getPageData().getPageName());
                break;
            case PAGE_ACTIVITY:
                // Uses the same fetch pattern as openReplyScreen: load the page, then open its
                // notifications screen, hiding progress on every outcome.
                baseActivity.showProgressSafely();
                baseActivity.disposables.add(((App) BaseApplication.getInstance()).component.providePageRepository().getPage2(notification.getPageData().getPageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(page -> {
                            baseActivity.hideProgressSafely();
                            PageNotificationsActivity.Launcher.start(baseActivity, page);
                        }, throwable -> baseActivity.hideProgressSafely(), baseActivity::hideProgressSafely));
                break;
            case POST:
            case LIMITED_POST:
            case POLL_ENDED:
            case POLL_VOTE:
            case COMMENT:
            case REPLY:
                openReplyScreen(notification);
                break;
            case MENTION:
                // A mention with a chat thread jumps to the message; any other mention opens the
                // post.
                if (notification.getHasThreadId()) {
                    DataManager.Companion.create(baseActivity).postAtMessage(notification.getThreadId(), notification.getMessageId());
                } else {
                    openReplyScreen(notification);
                }
                break;
            case ADDED_TO_GROUP:
            case GROUP_APPLICATION_APPROVED:
            case GROUP_INVITATION_APPROVED:
                DataManager.Companion.create(baseActivity).openGroupById(notification.getGroupData().getGroupId());
                break;
            case GROUP_APPLICATION_REQUEST:
                GroupActions.openCachedGroup(baseActivity, notification.getGroupData().getGroupId(), group -> {
                    GroupApplicationsActivity.start(baseActivity, group);
                });
                break;
            case GROUP_APPLICATION_INVITATION:
                GroupInfoActivity.launchByName(baseActivity, notification.getGroupData().getGroupName(), notification.getGroupData().getGroupId());
                break;

            case GROUP_INVITATION:
                GroupActions.openGroup(baseActivity, notification.getGroupData().getGroupId(), group -> {
                    DataManager.Companion.create(baseActivity).openGroupById(notification.getGroupData().getGroupId());
                });
                break;
            case NEWPAGEFOLLOWER:
                ProfileActivity.launch(baseActivity, ContactsGroup.getInstance(),
                        notification.getActingUsersData().getFirstActingUserName(),
                        notification.getActingUsersData().getFirstActingUserId());
                break;
            case EVENT_UPDATED:
            case EVENT_REMINDER:
            case EVENT_ATTENDANCE:
            case EVENT_INVITATION:
                DataManager.Companion.create(baseActivity).openEventById(notification.getEventData().getEventId());
                break;
            default:
                break;
        }

        // Unvisited notifications are marked on tap, except a LIMITED_POST that is not yet
        // seenRecent. For example, a LIMITED_POST with visited and seenRecent both false stays
        // unmarked, while an unvisited POST is marked.
        if (!notification.getVisited() && (notification.getType() != NotificationType.LIMITED_POST || (notification.getType() == NotificationType.LIMITED_POST && notification.getSeenRecent()))) {
            markAsVisited(notification);
        }
    }

    /**
     * The list passed in becomes the adapter's list, and all rows are redrawn.
     */
    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * Only the first item with a matching id is flagged visited and seen, then rebound. The
     * repository update runs on the calling thread, while the server read mark runs on the I/O
     * scheduler and is tracked by the activity's disposables.
     */
    private void markAsVisited(Notification notification) {
        for (int i = 0; i < notifications.size(); i++) {
            Notification iter = notifications.get(i);
            if (TextUtils.equals(iter.getId(), notification.getId())) {
                iter.setVisited(true);
                iter.setSeenRecent(true);
                notifyDataItemChanged(i);
                break;
            }
        }
        notificationStore.markVisited(notification.getId());
        baseActivity.disposables.add(Completable.fromAction(() -> NotificationClient.markRead(notification.getId()))
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * Appends the items and reports only the new range; with 20 items and 10 added, rows 20 to 29
     * are inserted.
     */
    public void addNotifications(List<Notification> notifications) {
        int oldItemCount = this.notifications.size();
        this.notifications.addAll(notifications);
        notifyDataRangeInserted(
                oldItemCount,
                notifications.size());
    }

    /**
     * Removes the first row with this id and reports its position. The repository delete runs on
     * the I/O scheduler even when no row matched.
     */
    private void removeNotification(String notificationId) {
        for (int i = 0; i < notifications.size(); i++) {
            if (TextUtils.equals(notifications.get(i).getId(), notificationId)) {
                notifications.remove(i);
                notifyDataItemRemoved(i);
                break;
            }
        }
        baseActivity.disposables.add(Completable.fromAction(() -> notificationStore.deleteNotification(notificationId))
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields, and bindNotification reads them
     * directly.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ViewGroup root;
        TextView groupName;
        TextView timeAgo;
        TextView notificationBody;
        ImageView ownerAvatar;
        ImageView photoThumbnail;
        LinearLayout adminActionsContainer;
        Button reject;
        Button approve;
        EmojiconsWidget emoji_list;

        NotificationViewHolder(View v, boolean init) {
            super(v);

            if (init) {
                ButterKnife.bind(this, v);
            }
        }

        void setSeenStyle(boolean seenRecent) {
            timeAgo.setTypeface(seenRecent ? regularFont : boldFont);
            notificationBody.setTypeface(seenRecent ? regularFont : boldFont);
        }

        /**
         * Every part of the row, the admin buttons included, dims to 0.5 alpha when visited and
         * returns to full opacity otherwise, which a recycled row needs.
         */
        void setVisitedStyle(boolean visited) {
            ownerAvatar.setAlpha(visited ? 0.5f : 1f);
            groupName.setAlpha(visited ? 0.5f : 1f);
            timeAgo.setAlpha(visited ? 0.5f : 1f);
            notificationBody.setAlpha(visited ? 0.5f : 1f);
            photoThumbnail.setAlpha(visited ? 0.5f : 1f);
            emoji_list.setAlpha(visited ? 0.5f : 1f);

            adminActionsContainer.setAlpha(visited ? 0.5f : 1f);
        }
    }
}
