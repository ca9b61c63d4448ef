/*
 * Singleton creator given to the full-row mapper. It packs the thirteen values of one joined chat
 * message row (the message key and thread id, the message, its emoji, and the root and reshared
 * post children) into a ChatMessageWithData, in parameter order.
 */
package com.cyvovel.sqlite.model;

import unnamed.ChatMessage2;
import unnamed.DocumentModel;
import unnamed.EmojiPostModel;
import unnamed.PollOption2;
import unnamed.MediaItem;
import unnamed.Post2;

public final class ChatMessageWithDataFactory implements ChatMessage2.FullCreator {
  public static final ChatMessageWithDataFactory INSTANCE = new ChatMessageWithDataFactory();

  /**
   * Private, so INSTANCE is the only instance.
   */
  private ChatMessageWithDataFactory() {
    // Singleton.
  }

  @Override public final ChatMessage2.JoinedRow create(
      String CHAT_MESSAGE_KEY,
      String CHAT_MESSAGE_THREAD_ID,
      ChatMessage2 CHAT_MESSAGE,
      unnamed.EmojiChatMessage EMOJI_CHAT_MESSAGE,
      Post2 ROOT_POST,
      PollOption2 ROOT_POLL_OPTION,
      DocumentModel ROOT_DOCUMENT,
      MediaItem ROOT_POST_MEDIA,
      EmojiPostModel ROOT_EMOJI_POST,
      Post2 REF_POST,
      PollOption2 REF_POLL_OPTION,
      DocumentModel REF_DOCUMENT,
      MediaItem REF_POST_MEDIA) {
    // The arguments must keep the same order as the constructor's parameters; REF_POLL_OPTION
    // comes before REF_DOCUMENT here, exactly as in create's signature.
    return new AutoValue_ChatMessage_ChatMessageWithData(CHAT_MESSAGE_KEY, CHAT_MESSAGE_THREAD_ID, CHAT_MESSAGE, EMOJI_CHAT_MESSAGE, ROOT_POST, ROOT_POLL_OPTION, ROOT_DOCUMENT, ROOT_POST_MEDIA, ROOT_EMOJI_POST, REF_POST, REF_POLL_OPTION, REF_DOCUMENT, REF_POST_MEDIA);
  }
}
