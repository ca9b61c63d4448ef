/*
 * Pairs a required NotificationModel with an optional EmojiNotification2 as an immutable value.
 * equals and hashCode treat a null emoji part as a real state that matches only another null.
 */
package com.cyvovel.sqlite.model;

import unnamed.EmojiNotification2;
import unnamed.NotificationModel;

final class AutoValue_DBNotificationWithData extends DBNotificationWithData {

  private final NotificationModel NOTIFICATION;
  private final EmojiNotification2 EMOJI_NOTIFICATION;

  AutoValue_DBNotificationWithData(
      NotificationModel NOTIFICATION,
      EmojiNotification2 EMOJI_NOTIFICATION) {
    // Only the model is required. The emoji part is stored without a check and may be null.
    if (NOTIFICATION == null) {
      throw new NullPointerException("Null NOTIFICATION");
    }
    this.NOTIFICATION = NOTIFICATION;
    this.EMOJI_NOTIFICATION = EMOJI_NOTIFICATION;
  }

  @Override
  public NotificationModel NOTIFICATION() {
    return this.NOTIFICATION;
  }

  @Override
  public EmojiNotification2 EMOJI_NOTIFICATION() {
    return this.EMOJI_NOTIFICATION;
  }

  @Override
  public String toString() {
    return "DBNotificationWithData{"
        + "NOTIFICATION=" + NOTIFICATION + ", "
        + "EMOJI_NOTIFICATION=" + EMOJI_NOTIFICATION
        + "}";
  }

  /**
   * Accepts any DBNotificationWithData and reads the other side through its accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DBNotificationWithData) {
      DBNotificationWithData that = (DBNotificationWithData) o;
      return (this.NOTIFICATION.equals(that.NOTIFICATION()))
          && ((this.EMOJI_NOTIFICATION == null) ? (that.EMOJI_NOTIFICATION() == null) : this.EMOJI_NOTIFICATION.equals(that.EMOJI_NOTIFICATION()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR steps as the other value class; a null emoji part
    // contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.NOTIFICATION.hashCode();
    h *= 1000003;
    h ^= (EMOJI_NOTIFICATION == null) ? 0 : this.EMOJI_NOTIFICATION.hashCode();
    return h;
  }

}
