/*
 * Builds notification models by passing every argument straight into the AutoValue_DBNotification
 * constructor. The single shared instance is given wherever a
 * NotificationModel.NotificationCreator is needed. This class adds no checks, defaults or
 * conversions of its own, so the values that reach the model are exactly those the caller passed.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

import unnamed.NotificationModel;

public final class DBNotificationFactory implements NotificationModel.NotificationCreator {

  /**
   * Created eagerly when the class initialises. The class has no fields, so every caller shares an
   * instance that holds no state.
   */
  public final static DBNotificationFactory INSTANCE = new DBNotificationFactory();


  /**
   * The private constructor keeps INSTANCE as the only instance that ordinary code can obtain.
   */
  private DBNotificationFactory() {}

  /**
   * All 51 values pass through unchanged. Flags such as groupIsVerified, pageIsVerified and
   * commentEntryIsPrivate arrive as Strings and are not parsed here.
   */
  @Override
  public final NotificationModel create(String id,
                                        NotificationType type,
                                        NotificationContext context,
                                        long createdAt,
                                        long updatedAt,
                                        boolean read,
                                        boolean global,
                                        boolean selfInitiated,
                                        String contentId,
                                        String contentRef,
                                        String contentType,
                                        boolean notificationConfirmed,
                                        String chatRoomId,
                                        String senderUserId,
                                        String groupId,
                                        boolean isChat,
                                        String content,
                                        boolean notificationMute,
                                        int lastInstanceId,
                                        int instancesCount,
                                        String imageUrl, int contactState, String senderFirstName, String senderSurname,
                                        String senderAvatarUrl, String groupImageUrl, int senderState, int groupState, boolean isDeactivated, String senderId,
                                        String groupUrlId, String groupName,
                                        boolean groupClosed, String groupIsVerified, boolean groupDeleted, int groupColor, String groupCategoryId,
                                        String groupNumberOfMembers, String groupBackground, boolean groupHasVideoChat, String pageUrlId, String pageName,
                                        boolean pageAdmin, String pageIsVerified, String pageCategoryId, String commentsAuthorName, String entryText,
                                        String commentId, int commentsCount, String commentEntryIsPrivate, String commentText) {
    // Arguments are forwarded in exactly the order they were received. Many neighbouring
    // parameters share the type String, int or boolean, so reordering either list still compiles
    // and silently puts values into the wrong model fields.
    return new AutoValue_DBNotification(id, type, context, createdAt, updatedAt, read, global, selfInitiated,
        contentId, contentRef, contentType, notificationConfirmed, chatRoomId, senderUserId, groupId, isChat,
        content, notificationMute, lastInstanceId, instancesCount, imageUrl, contactState, senderFirstName,
        senderSurname, senderAvatarUrl, groupImageUrl, senderState, groupState, isDeactivated, senderId, groupUrlId, groupName,
        groupClosed, groupIsVerified, groupDeleted, groupColor, groupCategoryId, groupNumberOfMembers, groupBackground,
        groupHasVideoChat, pageUrlId, pageName, pageAdmin, pageIsVerified, pageCategoryId, commentsAuthorName, entryText,
        commentId, commentsCount, commentEntryIsPrivate, commentText);
  }
}
