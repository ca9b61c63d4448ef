/*
 * Holds a notification id, an emoji and that emoji's count as an immutable object whose
 * constructor rejects a null id or emoji but accepts any int count, including zero or negative.
 * equals and hashCode both use all three fields.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_DBEmojiNotification extends DBEmojiNotification {

  private final String notificationId;
  private final String emoji;
  private final int emojiCount;

  AutoValue_DBEmojiNotification(
      String notificationId,
      String emoji,
      int emojiCount) {
    if (notificationId == null) {
      throw new NullPointerException("Null notificationId");
    }
    this.notificationId = notificationId;
    if (emoji == null) {
      throw new NullPointerException("Null emoji");
    }
    this.emoji = emoji;
    this.emojiCount = emojiCount;
  }

  @Override
  public String notificationId() {
    return notificationId;
  }

  @Override
  public String emoji() {
    return emoji;
  }

  @Override
  public int emojiCount() {
    return emojiCount;
  }

  @Override
  public String toString() {
    return "DBEmojiNotification{"
        + "notificationId=" + notificationId + ", "
        + "emoji=" + emoji + ", "
        + "emojiCount=" + emojiCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DBEmojiNotification) {
      DBEmojiNotification that = (DBEmojiNotification) o;
      // Both string fields are known to be non-null after construction, so equals is called on
      // them directly; the other side is read through its accessors, so any DBEmojiNotification
      // with the same values matches.
      return (this.notificationId.equals(that.notificationId()))
           && (this.emoji.equals(that.emoji()))
           && (this.emojiCount == that.emojiCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same multiply-by-1000003-then-XOR mix as Community, with emojiCount XOR-ed in
    // raw, so counts differing only by sign still give different hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= notificationId.hashCode();
    h$ *= 1000003;
    h$ ^= emoji.hashCode();
    h$ *= 1000003;
    h$ ^= emojiCount;
    return h$;
  }

}
