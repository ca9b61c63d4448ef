/*
 * Chat message model whose column values come from FACTORY's lambda via Builder, plus mutable
 * extras held in plain fields: the attached post, the emoji list and two read markers. A joined
 * row carries at most one child of each kind. fromChatMessagesWithData turns one joined row into a
 * message with its post, reshared post and emoji, and addData merges another joined row into a
 * message already built. toBuilder and Builder.build carry post and emojicons across, because the
 * abstract setters cover only column values.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.application.BaseApplication;
import unnamed.AppContract;
import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ChatMessageType;
import com.cyvovel.model.type.ContentFeature;
import mewe.emoji.ui.widget.EmojiReactionView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage2;
import unnamed.DisplayEmoji;
import unnamed.EmojiParser;
import unnamed.EnumAdapter;

@AutoValue public abstract class ChatMessage implements ChatMessage2, EmojiReactionView {

  /**
   * Supplies a builder prefilled with this message's column values; toBuilder then adds the post
   * and emojicons on top.
   */
  protected abstract Builder toAutoValue_Builder();

  @AutoValue public abstract static class ChatMessageWithData implements ChatMessage2.JoinedRow {
    /**
     * Maps a joined row into ChatMessageWithData, using the row factory below plus one factory for
     * each child type the join can return.
     */
    public static final ChatMessage2.FullRowMapper MAPPER = FACTORY.fullMapper(ChatMessageWithDataFactory.INSTANCE, EmojiChatMessage.FACTORY, Post.FACTORY, PollOption.FACTORY, Document.FACTORY, PostMedia.FACTORY, EmojiPost.FACTORY);
  }

  /**
   * The lambda receives columns in query order and passes each to the matching setter, with
   * expiresIn set last. The three EnumAdapters convert the stored attachment type, content feature
   * and message type columns to and from their enums.
   */
  public static final ChatMessage2.ChatMessageQueries<ChatMessage> FACTORY = new ChatMessage2.ChatMessageQueries<ChatMessage>(
      (id, threadId, expiresIn, expiresDate, postId, ownerId, ownerName, ownerAvatar, failed, local, deleted, canForward, canShare, currentUserMessage, createdAt, editedAt, textPlain, eventType, callWithVideo, callDuration, attachmentType, contentFeature, attachmentId, attachmentName, attachmentUrl, attachmentWebUrl, attachmentWidth, attachmentHeight, attachmentHasLocalUrls, attachmentIsAnimated, documentName, documentExtension, documentSize, documentLongSize, audioDuration, availableResolutions, messageText, messageType, stickerPackage, stickerId) -> new AutoValue_ChatMessage.Builder()
          .setId(id)
          .setThreadId(threadId)
          .setExpiresDate(expiresDate)
          .setPostId(postId)
          .setOwnerId(ownerId)
          .setOwnerName(ownerName)
          .setOwnerAvatar(ownerAvatar)
          .setFailed(failed)
          .setLocal(local)
          .setDeleted(deleted)
          .setCanForward(canForward)
          .setCanShare(canShare)
          .setCurrentUserMessage(currentUserMessage)
          .setCreatedAt(createdAt)
          .setEditedAt(editedAt)
          .setTextPlain(textPlain)
          .setEventType(eventType)
          .setCallWithVideo(callWithVideo)
          .setCallDuration(callDuration)
          .setAttachmentType(attachmentType)
          .setContentFeature(contentFeature)
          .setAttachmentId(attachmentId)
          .setAttachmentName(attachmentName)
          .setAttachmentUrl(attachmentUrl)
          .setAttachmentWebUrl(attachmentWebUrl)
          .setAttachmentWidth(attachmentWidth)
          .setAttachmentHeight(attachmentHeight)
          .setAttachmentHasLocalUrls(attachmentHasLocalUrls)
          .setAttachmentIsAnimated(attachmentIsAnimated)
          .setDocumentName(documentName)
          .setDocumentExtension(documentExtension)
          .setDocumentSize(documentSize)
          .setDocumentLongSize(documentLongSize)
          .setAudioDuration(audioDuration)
          .setAvailableResolutions(availableResolutions)
          .setMessageText(messageText)
          .setMessageType(messageType)
          .setStickerPackage(stickerPackage)
          .setStickerId(stickerId)
          .setExpiresIn(expiresIn)
          .build(),
          EnumAdapter.create(AttachmentType.class),
          EnumAdapter.create(ContentFeature.class),
          EnumAdapter.create(ChatMessageType.EnumType.class));

  /**
   * Maps a plain chat message row, with no joined children, into a ChatMessage through FACTORY.
   */
  public static final ChatMessage2.ChatMessageRowMapper MAPPER = FACTORY.rowMapper();

  /**
   * The factory never sets this; it is filled in by fromChatMessagesWithData, toBuilder/build or
   * direct assignment.
   */
  public Post post;
  public boolean firstNewMessage;
  public boolean lastReadMessage;
  /**
   * Final and returned as is by getEmojicons, so additions made through either path change the
   * same list.
   */
  public final List<DisplayEmoji> emojicons = new ArrayList<DisplayEmoji>();

  /**
   * The copied message gets the same post reference, while emojicons are appended into the new
   * builder's own list, giving a separate list holding the same elements.
   */
  public final Builder toBuilder() {
    return toAutoValue_Builder()
        .setPost(post)
        .setEmojicons(emojicons);
  }

  /**
   * Casts the row's parts to this package's concrete classes, which holds when the row came from
   * MAPPER; any other implementation makes the cast throw ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static ChatMessage fromChatMessagesWithData(ChatMessage2.JoinedRow messagesRow, EmojiParser emojiParser) {
    ChatMessage chatMessage = (ChatMessage) messagesRow.CHAT_MESSAGE();
    // Adds the row's emoji without the duplicate-key check that addEmoji performs.
    if (messagesRow.EMOJI_CHAT_MESSAGE() != null) {
      chatMessage.emojicons.add(DisplayEmoji.Companion.create(messagesRow.EMOJI_CHAT_MESSAGE().key(), messagesRow.EMOJI_CHAT_MESSAGE().count(), messagesRow.EMOJI_CHAT_MESSAGE().userReacted(), emojiParser));
    }

    Post post = (Post) messagesRow.ROOT_POST();
    if (post != null) {
      if (messagesRow.ROOT_DOCUMENT() != null) {
        post.files.add((Document) messagesRow.ROOT_DOCUMENT());
      }
      if (messagesRow.ROOT_POLL_OPTION() != null) {
        post.pollOptions.add((PollOption) messagesRow.ROOT_POLL_OPTION());
      }
      if (messagesRow.ROOT_POST_MEDIA() != null) {
        post.medias.add((PostMedia) messagesRow.ROOT_POST_MEDIA());
      }
      if (messagesRow.ROOT_EMOJI_POST() != null) {
        // Uses the parser taken from the application context rather than the emojiParser argument.
        EmojiParser rootEmojiParser = ((AppContract) BaseApplication.getContext()).emojiParser();
        post.emojicons.add(DisplayEmoji.Companion.create(messagesRow.ROOT_EMOJI_POST().key(), messagesRow.ROOT_EMOJI_POST().count(), messagesRow.ROOT_EMOJI_POST().userReacted(), rootEmojiParser));
      }

      // A reshared post and its children are attached only when a root post exists.
      if (messagesRow.REF_POST() != null) {
        post.resharedPost = (Post) messagesRow.REF_POST();
        if (messagesRow.REF_DOCUMENT() != null) {
          post.resharedPost.files.add((Document) messagesRow.REF_DOCUMENT());
        }
        if (messagesRow.REF_POST_MEDIA() != null) {
          post.resharedPost.medias.add((PostMedia) messagesRow.REF_POST_MEDIA());
        }
        if (messagesRow.REF_POLL_OPTION() != null) {
          post.resharedPost.pollOptions.add((PollOption) messagesRow.REF_POLL_OPTION());
        }
      }

      // When the row has no root post, chatMessage.post keeps whatever value the instance already
      // held.
      chatMessage.post = post;
    }

    return chatMessage;
  }

  /**
   * Adds the emoji, post and reshared post data of a joined row to this ChatMessage.
   *
   * @param messagesRow with data to add
   * @param emojiParser used to create the emoji
   */
  public void addData(ChatMessage2.JoinedRow messagesRow, EmojiParser emojiParser) {
    // Goes through addEmoji, so an emoji whose key is already in the list is skipped.
    if (messagesRow.EMOJI_CHAT_MESSAGE() != null) {
      addEmoji((EmojiChatMessage) messagesRow.EMOJI_CHAT_MESSAGE(), emojiParser);
    }

    // Without an existing post, every post child in this row is ignored, even a non-null
    // ROOT_POST.
    if (post != null) {
      if (messagesRow.ROOT_DOCUMENT() != null) {
        post.files.add((Document) messagesRow.ROOT_DOCUMENT());
      }
      if (messagesRow.ROOT_POLL_OPTION() != null) {
        post.pollOptions.add((PollOption) messagesRow.ROOT_POLL_OPTION());
      }
      if (messagesRow.ROOT_POST_MEDIA() != null) {
        post.medias.add((PostMedia) messagesRow.ROOT_POST_MEDIA());
      }
      if (messagesRow.ROOT_EMOJI_POST() != null) {
        post.addEmoji((EmojiPost) messagesRow.ROOT_EMOJI_POST(), emojiParser);
      }

      // Only the REF children are merged; REF_POST in this row is not read, and the reshared post
      // set earlier stays in place.
      if (post.resharedPost != null) {
        if (messagesRow.REF_DOCUMENT() != null) {
          post.resharedPost.files.add((Document) messagesRow.REF_DOCUMENT());
        }
        if (messagesRow.REF_POST_MEDIA() != null) {
          post.resharedPost.medias.add((PostMedia) messagesRow.REF_POST_MEDIA());
        }
        if (messagesRow.REF_POLL_OPTION() != null) {
          post.resharedPost.pollOptions.add((PollOption) messagesRow.REF_POLL_OPTION());
        }
      }
    }
  }

  // Adds the emoji unless one with the same key is already present.
  public void addEmoji(EmojiChatMessage emocon, EmojiParser emojiParser) {
    // Scans the whole list linearly and stops at the first emoji whose short name equals the key;
    // a match leaves the existing entry's count unchanged.
    boolean skip = false;
    for (DisplayEmoji emojicon : emojicons) {
      if (emocon.key().equals(emojicon.getEmojiKey().getShortName())) {
        skip = true;
        break;
      }
    }
    if (!skip) {
      emojicons.add(DisplayEmoji.Companion.create(emocon.key(), emocon.count(), emocon.userReacted(), emojiParser));
    }
  }

  @Override
  public boolean canBeEmojified() {
    // For example, a message with expiresIn 30 returns false even if it is neither local nor
    // deleted.
    return !local() && !deleted() && expiresIn() == 0L;
  }

  @Override
  public List<DisplayEmoji> getEmojicons() {
    return emojicons;
  }

  @Override
  public String getGroupId() {
    return threadId();
  }

  @Override
  public String getId() {
    return id();
  }

  @Override
  public boolean isLocal() {
    return local();
  }

  /**
   * Chat messages have no page, so this always returns null.
   */
  @Override
  public String getPageId() {
    return null;
  }

  public boolean isSelectable() {
    // All four conditions must hold: for instance, a non-deleted, non-local image message with
    // expiresDate 0 is selectable, and any nonzero expiresDate makes it unselectable.
    return !deleted() && !local() && attachmentType() != AttachmentType.AUDIO && expiresDate() == 0;
  }

  @AutoValue.Builder
  public static abstract class Builder {
    /**
     * Extras that sit outside the abstract setters; build copies them onto the finished message.
     */
    public Post post;
    public List<DisplayEmoji> emojicons = new ArrayList<>();

    public abstract Builder setId(String id);
    public abstract Builder setThreadId(String threadId);
    public abstract Builder setExpiresDate(long expiresDate);
    public abstract Builder setPostId(String postId);

    public abstract Builder setOwnerId(String ownerId);

    public abstract Builder setOwnerName(String ownerName);

    public abstract Builder setOwnerAvatar(String ownerAvatar);

    public abstract Builder setFailed(boolean failed);

    public abstract Builder setLocal(boolean isLocal);

    public abstract Builder setDeleted(boolean deleted);

    public abstract Builder setCanForward(boolean canForward);

    public abstract Builder setCanShare(boolean canShare);

    public abstract Builder setCurrentUserMessage(boolean currentUserMessage);

    public abstract Builder setCreatedAt(long createAt);

    public abstract Builder setEditedAt(long editedAt);

    public abstract Builder setTextPlain(String textPlain);

    public abstract Builder setEventType(String eventType);

    public abstract Builder setCallWithVideo(boolean callWithVideo);

    public abstract Builder setCallDuration(int callDuration);

    public abstract Builder setAttachmentType(AttachmentType attachmentType);

    public abstract Builder setContentFeature(ContentFeature contentFeature);

    public abstract Builder setAttachmentId(String attachmentId);

    public abstract Builder setAttachmentName(String attachmentName);

    public abstract Builder setAttachmentUrl(String attachmentUrl);

    public abstract Builder setAttachmentWebUrl(String attachmentWebUrl);

    public abstract Builder setAttachmentWidth(int attachmentWidth);

    public abstract Builder setAttachmentHeight(int attachmentHeight);

    public abstract Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls);

    public abstract Builder setAttachmentIsAnimated(boolean attachmentIsAnimated);

    public abstract Builder setDocumentName(String documentName);

    public abstract Builder setDocumentExtension(String documentExtension);

    public abstract Builder setDocumentSize(String documentSize);

    public abstract Builder setDocumentLongSize(long documentLongSize);

    public abstract Builder setAudioDuration(String audioDuration);

    public abstract Builder setAvailableResolutions(String availableResolutions);

    public abstract Builder setMessageText(String messageText);

    public abstract Builder setMessageType(ChatMessageType.EnumType messageType);

    public abstract Builder setStickerPackage(String stickerPackage);

    public abstract Builder setStickerId(String stickerId);

    public abstract Builder setExpiresIn(long expiresIn);

    public final Builder setPost(Post post) {
      this.post = post;
      return this;
    }

    /**
     * Appends rather than replaces, so calling this twice leaves both lists' elements in the
     * builder, duplicates included.
     */
    public final Builder setEmojicons(List<DisplayEmoji> emojicons) {
      this.emojicons.addAll(emojicons);
      return this;
    }

    /**
     * Builds the column values first, then copies the post reference and appends the builder's
     * emojis into the message's own list.
     */
    public final ChatMessage build() {
      ChatMessage message = buildFinalFields();
      message.post = post;
      message.emojicons.addAll(emojicons);
      return message;
    }

    /**
     * Implemented by the concrete builder; it creates the instance from the abstract setters'
     * values only.
     */
    protected abstract ChatMessage buildFinalFields();
  }
}
