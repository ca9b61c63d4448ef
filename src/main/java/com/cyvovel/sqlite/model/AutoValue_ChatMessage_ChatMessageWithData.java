/*
 * Holds one immutable row that joins a chat message with up to ten related records: an emoji
 * record, a set of ROOT_ records and a set of REF_ records. The constructor rejects a null
 * tread_id, message_id or CHAT_MESSAGE, and stores every other part as given, so each of those may
 * be null. equals, hashCode and toString all cover the same thirteen values in declaration order.
 * Because of that, two rows built from the same parts compare equal and hash alike, which makes
 * the type usable as a map key or set element.
 */
package com.cyvovel.sqlite.model;

import unnamed.ChatMessage2;
import unnamed.DocumentModel;
import unnamed.EmojiChatMessage;
import unnamed.EmojiPostModel;
import unnamed.MediaItem;
import unnamed.Post2;
import unnamed.PollOption2;

final class AutoValue_ChatMessage_ChatMessageWithData extends ChatMessage.ChatMessageWithData {

  /**
   * Required: the constructor throws before this is assigned if the value is null, so equals and
   * hashCode dereference it without a check.
   */
  private final String tread_id;
  private final String message_id;
  private final ChatMessage2 CHAT_MESSAGE;
  /**
   * From here down every field is optional and may hold null; each such field gets a null-aware
   * branch in equals and a zero contribution in hashCode.
   */
  private final EmojiChatMessage EMOJI_CHAT_MESSAGE;
  private final Post2 ROOT_POST;
  private final PollOption2 ROOT_POLL_OPTION;
  private final DocumentModel ROOT_DOCUMENT;
  private final MediaItem ROOT_POST_MEDIA;
  private final EmojiPostModel ROOT_EMOJI_POST;
  private final Post2 REF_POST;
  private final PollOption2 REF_POLL_OPTION;
  private final DocumentModel REF_DOCUMENT;
  private final MediaItem REF_POST_MEDIA;

  /**
   * The null checks run in parameter order, so the exception names the first required value that
   * is missing; with tread_id and message_id both null the message is "Null tread_id". A failing
   * check leaves no object behind.
   */
  AutoValue_ChatMessage_ChatMessageWithData(
      String tread_id,
      String message_id,
      ChatMessage2 CHAT_MESSAGE,
      EmojiChatMessage EMOJI_CHAT_MESSAGE,
      Post2 ROOT_POST,
      PollOption2 ROOT_POLL_OPTION,
      DocumentModel ROOT_DOCUMENT,
      MediaItem ROOT_POST_MEDIA,
      EmojiPostModel ROOT_EMOJI_POST,
      Post2 REF_POST,
      PollOption2 REF_POLL_OPTION,
      DocumentModel REF_DOCUMENT,
      MediaItem REF_POST_MEDIA) {
    if (tread_id == null) {
      throw new NullPointerException("Null tread_id");
    }
    this.tread_id = tread_id;
    if (message_id == null) {
      throw new NullPointerException("Null message_id");
    }
    this.message_id = message_id;
    if (CHAT_MESSAGE == null) {
      throw new NullPointerException("Null CHAT_MESSAGE");
    }
    this.CHAT_MESSAGE = CHAT_MESSAGE;
    // Stored without checks, so a null here is a valid state that callers of these accessors must
    // handle.
    this.EMOJI_CHAT_MESSAGE = EMOJI_CHAT_MESSAGE;
    this.ROOT_POST = ROOT_POST;
    this.ROOT_POLL_OPTION = ROOT_POLL_OPTION;
    this.ROOT_DOCUMENT = ROOT_DOCUMENT;
    this.ROOT_POST_MEDIA = ROOT_POST_MEDIA;
    this.ROOT_EMOJI_POST = ROOT_EMOJI_POST;
    this.REF_POST = REF_POST;
    this.REF_POLL_OPTION = REF_POLL_OPTION;
    this.REF_DOCUMENT = REF_DOCUMENT;
    this.REF_POST_MEDIA = REF_POST_MEDIA;
  }

  /**
   * Each accessor returns the stored reference itself; the optional ones return null when the
   * constructor received null.
   */
  @Override
  public String tread_id() {
    return tread_id;
  }

  @Override
  public String message_id() {
    return message_id;
  }

  @Override
  public ChatMessage2 CHAT_MESSAGE() {
    return CHAT_MESSAGE;
  }

  @Override
  public EmojiChatMessage EMOJI_CHAT_MESSAGE() {
    return EMOJI_CHAT_MESSAGE;
  }

  @Override
  public Post2 ROOT_POST() {
    return ROOT_POST;
  }

  @Override
  public PollOption2 ROOT_POLL_OPTION() {
    return ROOT_POLL_OPTION;
  }

  @Override
  public DocumentModel ROOT_DOCUMENT() {
    return ROOT_DOCUMENT;
  }

  @Override
  public MediaItem ROOT_POST_MEDIA() {
    return ROOT_POST_MEDIA;
  }

  @Override
  public EmojiPostModel ROOT_EMOJI_POST() {
    return ROOT_EMOJI_POST;
  }

  @Override
  public Post2 REF_POST() {
    return REF_POST;
  }

  @Override
  public PollOption2 REF_POLL_OPTION() {
    return REF_POLL_OPTION;
  }

  @Override
  public DocumentModel REF_DOCUMENT() {
    return REF_DOCUMENT;
  }

  @Override
  public MediaItem REF_POST_MEDIA() {
    return REF_POST_MEDIA;
  }

  /**
   * Identity short-cuts to true; any object that is not a ChatMessageWithData yields false,
   * including null, because instanceof is false for null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is on the abstract type, and the other side is read through its accessors, so any
    // implementation with equal values compares equal.
    if (o instanceof ChatMessage.ChatMessageWithData) {
      ChatMessage.ChatMessageWithData that = (ChatMessage.ChatMessageWithData) o;
      // Two optional values match when both are null or when equals holds between them. For
      // example, two rows with equal ids and message whose EMOJI_CHAT_MESSAGE are both null are
      // equal, while null against a non-null emoji is not.
      return (this.tread_id.equals(that.tread_id()))
           && (this.message_id.equals(that.message_id()))
           && (this.CHAT_MESSAGE.equals(that.CHAT_MESSAGE()))
           && ((this.EMOJI_CHAT_MESSAGE == null) ? (that.EMOJI_CHAT_MESSAGE() == null) : this.EMOJI_CHAT_MESSAGE.equals(that.EMOJI_CHAT_MESSAGE()))
           && ((this.ROOT_POST == null) ? (that.ROOT_POST() == null) : this.ROOT_POST.equals(that.ROOT_POST()))
           && ((this.ROOT_POLL_OPTION == null) ? (that.ROOT_POLL_OPTION() == null) : this.ROOT_POLL_OPTION.equals(that.ROOT_POLL_OPTION()))
           && ((this.ROOT_DOCUMENT == null) ? (that.ROOT_DOCUMENT() == null) : this.ROOT_DOCUMENT.equals(that.ROOT_DOCUMENT()))
           && ((this.ROOT_POST_MEDIA == null) ? (that.ROOT_POST_MEDIA() == null) : this.ROOT_POST_MEDIA.equals(that.ROOT_POST_MEDIA()))
           && ((this.ROOT_EMOJI_POST == null) ? (that.ROOT_EMOJI_POST() == null) : this.ROOT_EMOJI_POST.equals(that.ROOT_EMOJI_POST()))
           && ((this.REF_POST == null) ? (that.REF_POST() == null) : this.REF_POST.equals(that.REF_POST()))
           && ((this.REF_POLL_OPTION == null) ? (that.REF_POLL_OPTION() == null) : this.REF_POLL_OPTION.equals(that.REF_POLL_OPTION()))
           && ((this.REF_DOCUMENT == null) ? (that.REF_DOCUMENT() == null) : this.REF_DOCUMENT.equals(that.REF_DOCUMENT()))
           && ((this.REF_POST_MEDIA == null) ? (that.REF_POST_MEDIA() == null) : this.REF_POST_MEDIA.equals(that.REF_POST_MEDIA()));
    }
    return false;
  }

  /**
   * Folds each field in turn: multiply by 1000003, then XOR the field's hash, with int overflow
   * wrapping silently. Starting from 1, a first field whose hash is 5 gives 1 * 1000003 = 1000003,
   * then 1000003 ^ 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.tread_id.hashCode();
    h *= 1000003;
    h ^= this.message_id.hashCode();
    h *= 1000003;
    h ^= this.CHAT_MESSAGE.hashCode();
    h *= 1000003;
    // A null optional field contributes 0, so h simply carries the previous multiplication
    // forward; equal objects still get equal hashes.
    h ^= (EMOJI_CHAT_MESSAGE == null) ? 0 : this.EMOJI_CHAT_MESSAGE.hashCode();
    h *= 1000003;
    h ^= (ROOT_POST == null) ? 0 : this.ROOT_POST.hashCode();
    h *= 1000003;
    h ^= (ROOT_POLL_OPTION == null) ? 0 : this.ROOT_POLL_OPTION.hashCode();
    h *= 1000003;
    h ^= (ROOT_DOCUMENT == null) ? 0 : this.ROOT_DOCUMENT.hashCode();
    h *= 1000003;
    h ^= (ROOT_POST_MEDIA == null) ? 0 : this.ROOT_POST_MEDIA.hashCode();
    h *= 1000003;
    h ^= (ROOT_EMOJI_POST == null) ? 0 : this.ROOT_EMOJI_POST.hashCode();
    h *= 1000003;
    h ^= (REF_POST == null) ? 0 : this.REF_POST.hashCode();
    h *= 1000003;
    h ^= (REF_POLL_OPTION == null) ? 0 : this.REF_POLL_OPTION.hashCode();
    h *= 1000003;
    h ^= (REF_DOCUMENT == null) ? 0 : this.REF_DOCUMENT.hashCode();
    h *= 1000003;
    h ^= (REF_POST_MEDIA == null) ? 0 : this.REF_POST_MEDIA.hashCode();
    return h;
  }

  /**
   * String concatenation prints a null field as the text null rather than throwing.
   */
  @Override
  public String toString() {
    return "ChatMessageWithData{"
        + "tread_id=" + tread_id + ", "
        + "message_id=" + message_id + ", "
        + "CHAT_MESSAGE=" + CHAT_MESSAGE + ", "
        + "EMOJI_CHAT_MESSAGE=" + EMOJI_CHAT_MESSAGE + ", "
        + "ROOT_POST=" + ROOT_POST + ", "
        + "ROOT_POLL_OPTION=" + ROOT_POLL_OPTION + ", "
        + "ROOT_DOCUMENT=" + ROOT_DOCUMENT + ", "
        + "ROOT_POST_MEDIA=" + ROOT_POST_MEDIA + ", "
        + "ROOT_EMOJI_POST=" + ROOT_EMOJI_POST + ", "
        + "REF_POST=" + REF_POST + ", "
        + "REF_POLL_OPTION=" + REF_POLL_OPTION + ", "
        + "REF_DOCUMENT=" + REF_DOCUMENT + ", "
        + "REF_POST_MEDIA=" + REF_POST_MEDIA
        + "}";
  }

}
