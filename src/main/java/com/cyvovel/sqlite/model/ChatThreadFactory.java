/*
 * Turns a chat thread's column values into an immutable ChatThread2 by handing each one, in order,
 * to the generated AutoValue_ChatThread constructor. One stateless instance is shared through the
 * static field, and the private constructor keeps it the only one.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

import unnamed.ChatThread2;

public final class ChatThreadFactory implements ChatThread2.ThreadCreator {

  public static final ChatThreadFactory instance = new ChatThreadFactory();

  private ChatThreadFactory() {}

  @Override
  public final ChatThread2 create(String id,
      String permission, String privacy,
      ChatType privacyLevel,
      StatusType.EnumType eTag,
      boolean isMuted, int messageCount,
      RobotChatLevel unread,
      String accessType, int participantsCount,
      String lastMessage, boolean moderated,
      boolean beingActived, boolean isHidden,
      boolean readOnly, String creatorId,
      boolean requiredAgreement, String cover,
      String permalink, String lastMessageId,
      long lastActivityAt,
      boolean isLocked, boolean isOldSection,
      boolean isSubscribed, LastMessageType lastMessageType,
      boolean attachmentHasLocalPaths,
      int unreadCount, short keyHash, byte[] publicKey, byte[] messageKey, String signature,
      boolean isSelected, int receiptType,
      String listOrderId, String ownerName) {
    // Arguments are matched by position, so this order must follow the ChatThread property order.
    // Neighbours of the same type, such as the runs of booleans or the String pair listOrderId and
    // ownerName, would swap silently if reordered. publicKey and messageKey are passed on as the
    // same array references, because this method copies nothing.
    return new AutoValue_ChatThread(
        id, permission, privacy,
        privacyLevel, eTag,
        isMuted, messageCount,
        unread, accessType,
        participantsCount, lastMessage,
        moderated, beingActived,
        isHidden, readOnly,
        creatorId, requiredAgreement,
        cover, permalink, lastMessageId,
        lastActivityAt, isLocked,
        isOldSection, isSubscribed, lastMessageType,
        attachmentHasLocalPaths,
        unreadCount, keyHash, publicKey, messageKey, signature,
        isSelected, receiptType,
        listOrderId, ownerName);
  }
}
