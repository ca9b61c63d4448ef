/*
 * Models a comment together with its replies and emoji reactions, which are read from joined rows.
 * FACTORY maps each column onto the Builder, and CommentWithReply.MAPPER joins comment, reply,
 * comment-emoji and reply-emoji rows. fromCommentWithReply turns one joined row into a Comment,
 * and addData merges a further row into an existing one, adding new replies and emoji to the
 * mutable replies and emojicons collections. Those collections sit outside the value properties,
 * so the Builder copies them separately and toBuilder seeds them. The remaining overrides adapt
 * the properties to the Answer getters.
 */
package com.cyvovel.sqlite.model;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.cyvovel.application.BaseApplication;
import unnamed.AppContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CommentModel;
import unnamed.CursorMapper;
import unnamed.DisplayEmoji;
import unnamed.EmojiParser;

@AutoValue
public abstract class Comment
    implements CommentModel, Answer {

  /**
   * The lambda receives values in query column order and passes each one to the setter of the same
   * name. The setter order differs in places, which does no harm because each setter is named. A
   * new column needs a lambda parameter in the matching position plus a setter. Because build()
   * runs the Builder's own build, emojicons and replies start empty here.
   */
  public static final CommentModel.CommentQuery FACTORY = new CommentModel.CommentQuery<>(
      (id, inProfile, hashTag, postId, repliesCount, postedByPage, textExpanded, groupId, pageId, pageIsVerified,
          eventId, ownerId, ownerName, ownerAvatar, isNSFWAvatar, local, pending, canEmojify,
          attachmentHasLocalUrls, canRemove, canEdit, follows, currentUserPost, createdAt, editedAt, textPlain,
          photoId, photoName, photoMime, photoUrl, photoHeight, photoWidth, photoIsAnimated, hasPhoto, audioUrl,
          audioDuration, hasAudio, linkUrl, linkTitle, linkDescription, linkThumbnail, hasLink,
          linkThumbnailExists, stickerPackage, stickerId, documentName, documentExtension, documentUrl,
          documentWebUrl, documentSize, documentLongSize, isRefpost) -> new AutoValue_Comment.Builder()
          .setId(id)
          .setInProfile(inProfile)
          .setHashTag(hashTag)
          .setPostId(postId)
          .setRepliesCount(repliesCount)
          .setPostedByPage(postedByPage)
          .setTextExpanded(textExpanded)
          .setGroupId(groupId)
          .setPageId(pageId)
          .setPageIsVerified(pageIsVerified)
          .setEventId(eventId)
          .setOwnerId(ownerId)
          .setOwnerName(ownerName)
          .setOwnerAvatar(ownerAvatar)
          .setIsNSFWAvatar(isNSFWAvatar)
          .setLocal(local)
          .setPending(pending)
          .setCanEmojify(canEmojify)
          .setAttachmentHasLocalUrls(attachmentHasLocalUrls)
          .setCanRemove(canRemove)
          .setCanEdit(canEdit)
          .setFollows(follows)
          .setCurrentUserPost(currentUserPost)
          .setCreatedAt(createdAt)
          .setEditedAt(editedAt)
          .setTextPlain(textPlain)
          .setPhotoId(photoId)
          .setPhotoName(photoName)
          .setPhotoHeight(photoHeight)
          .setPhotoWidth(photoWidth)
          .setPhotoIsAnimated(photoIsAnimated)
          .setPhotoMime(photoMime)
          .setPhotoUrl(photoUrl)
          .setHasPhoto(hasPhoto)
          .setAudioUrl(audioUrl)
          .setAudioDuration(audioDuration)
          .setHasAudio(hasAudio)
          .setLinkUrl(linkUrl)
          .setLinkTitle(linkTitle)
          .setLinkDescription(linkDescription)
          .setLinkThumbnail(linkThumbnail)
          .setHasLink(hasLink)
          .setLinkThumbnailExists(linkThumbnailExists)
          .setStickerPackage(stickerPackage)
          .setStickerId(stickerId)
          .setDocumentName(documentName)
          .setDocumentExtension(documentExtension)
          .setDocumentUrl(documentUrl)
          .setDocumentWebUrl(documentWebUrl)
          .setDocumentSize(documentSize)
          .setDocumentLongSize(documentLongSize)
          .setIsRefpost(isRefpost)
          .build());

  @AutoValue
  public abstract static class CommentWithReply implements CommentModel.CommentJoinRow {

    /**
     * Each mapped row holds one comment and at most one reply, one comment emoji and one reply
     * emoji.
     */
    public static final CursorMapper<CommentWithReply> MAPPER = FACTORY.withMapper(
        AutoValue_Comment_CommentWithReply::new,
        Reply.FACTORY,
        EmojiComment.FACTORY,
        EmojiReply.FACTORY
    );
  }

  public static Comment fromCommentWithReply(CommentModel.CommentJoinRow comment) {
    // Returns the row's own Comment instance, changed in place.
    Comment result = (Comment) comment.COMMENT();
    Reply reply = (Reply) comment.REPLY();
    if (reply != null) {
      // A reply emoji is attached only when the row also carries a reply.
      EmojiReply emoji = (EmojiReply) comment.EMOJI_REPLY();
      if (emoji != null) {
        reply.addEmoji(emoji);
      }
      result.replies.add(reply);
    }
    final EmojiComment emoji = (EmojiComment) comment.EMOJI_COMMENT();
    if (emoji != null) {
      // Reads the parser from the app-wide component, so the application must already be
      // set up.
      EmojiParser emojiParser = ((AppContract) BaseApplication.getContext()).emojiParser();
      // Unlike addEmoji, this adds the emoji without checking whether an entry with the same key
      // already exists.
      result.emojicons.add(DisplayEmoji.Companion.create(emoji.key(), emoji.count(), emoji.userReacted(), emojiParser));
    }
    return result;
  }

  // Merges one joined row into this comment; a reply that is already present only receives the row's emoji
  public void addData(CommentModel.CommentJoinRow comment) {
    Reply reply = (Reply) comment.REPLY();
    if (reply != null) {
      // add returns false when an equal Reply is already in the set. In that case the row's reply
      // object is thrown away and the stored instance receives the emoji instead.
      boolean added = replies.add(reply);
      if (!added) {
        // Matches on id and stops at the first match, so at most one stored reply gets the emoji.
        for (Reply item : replies) {
          if (item.id().equals(reply.id())) {
            EmojiReply emoji = (EmojiReply) comment.EMOJI_REPLY();
            if (emoji != null) {
              item.addEmoji(emoji);
            }
            break;
          }
        }
      } else {
        // A newly stored reply gets its emoji directly, since that instance is the one now held in
        // the set.
        EmojiReply emoji = (EmojiReply) comment.EMOJI_REPLY();
        if (emoji != null) {
          reply.addEmoji(emoji);
        }
      }
    }

    // The comment emoji goes through addEmoji, so a key that is already present is skipped.
    EmojiComment emoji = (EmojiComment) comment.EMOJI_COMMENT();
    if (emoji != null) {
      addEmoji(emoji);
    }
  }

  /**
   * Removes duplicates by key: an emoji whose key equals an existing entry's short name is
   * ignored, so later rows cannot change that entry's count or userReacted. For example, two rows
   * with key "smile" and counts 3 and 5 keep only the count of 3. Each call scans the whole list.
   */
  void addEmoji(EmojiComment emojicon) {
    boolean exist = false;
    for (DisplayEmoji item : emojicons) {
      if (emojicon.key().equals(item.getEmojiKey().getShortName())) {
        exist = true;
        break;
      }
    }
    if (!exist) {
      // Reads the parser from the app-wide component, as fromCommentWithReply does.
      EmojiParser emojiParser = ((AppContract) BaseApplication.getContext()).emojiParser();
      emojicons.add(DisplayEmoji.Companion.create(emojicon.key(), emojicon.count(), emojicon.userReacted(), emojiParser));
    }
  }

  @Override
  public boolean avatarNSFW() {
    return isNSFWAvatar();
  }

  @Override
  public boolean canBeEmojified() {
    return canEmojify();
  }

  @Override
  public boolean containsDocument() {
    // A document is present when documentUrl is non-null, not when a has-flag is set, unlike
    // photo, audio and link.
    return documentUrl() != null;
  }

  @Override
  public boolean containsLink() {
    return hasLink();
  }

  @Override
  public boolean currentUserAnswer() {
    return currentUserPost();
  }

  @Override
  public boolean getAttachmentHasLocalUrl() {
    return attachmentHasLocalUrls();
  }

  @Override
  public String getAudioDuration() {
    return audioDuration();
  }

  @Override
  public String getAudioUrl() {
    return audioUrl();
  }

  @Override
  public long getCreatedAt() {
    return createdAt();
  }

  @Override
  public String getDocumentExtension() {
    return documentExtension();
  }

  @Override
  public Long getDocumentLongSize() {
    return documentLongSize();
  }

  @Override
  public String getDocumentName() {
    return documentName();
  }

  @Override
  public String getDocumentSize() {
    return documentSize();
  }

  @Override
  public String getDocumentUrl() {
    return documentUrl();
  }

  @Override
  public String getDocumentWedUrl() {
    return documentWebUrl();
  }

  @Override
  public long getEditedAt() {
    return editedAt();
  }

  /**
   * Returned by reference from getEmojicons, so changes through that list alter this comment. It
   * takes no part in AutoValue equality.
   */
  public final List<DisplayEmoji> emojicons = new ArrayList<>();

  @Override
  public List<DisplayEmoji> getEmojicons() {
    return emojicons;
  }

  @Override
  public String getGroupId() {
    return groupId();
  }

  @Override
  public String getId() {
    return id();
  }

  @Override
  public String getLinkDescription() {
    return linkDescription();
  }

  @Override
  public String getLinkThumbnail() {
    return linkThumbnail();
  }

  @Override
  public String getLinkTitle() {
    return linkTitle();
  }

  @Override
  public String getLinkUrl() {
    return linkUrl();
  }

  @Override
  public String getOwnerAvatar() {
    return ownerAvatar();
  }

  @Override
  public String getOwnerId() {
    return ownerId();
  }

  @Override
  public String getOwnerName() {
    return ownerName();
  }

  @Override
  public String getPageId() {
    return pageId();
  }

  @Override
  public int getPhotoHeight() {
    return photoHeight();
  }

  @Override
  public String getPhotoUrl() {
    return photoUrl();
  }

  @Override
  public int getPhotoWidth() {
    return photoWidth();
  }

  @Override
  public String getPostId() {
    return postId();
  }

  @Override
  public String getStickerId() {
    return stickerId();
  }

  @Override
  public String getStickerPackage() {
    return stickerPackage();
  }

  @Override
  public String getText() {
    String text = textPlain();
    // A null text comes back as an empty string, so callers never get null.
    return text == null ? "" : text;
  }

  @Override
  public boolean isCanEdit() {
    return canEdit();
  }

  @Override
  public boolean isCanRemove() {
    return canRemove();
  }

  @Override
  public boolean isLinkThumbnailExist() {
    // A comment tied to a page but not posted by it never reports a thumbnail. With pageId "p1"
    // and postedByPage false the result is false whatever linkThumbnailExists holds; with an empty
    // or null pageId the flag is returned as is.
    if (!TextUtils.isEmpty(pageId()) && !isPostedByPage()) {
      return false;
    }
    return linkThumbnailExists();
  }

  @Override
  public boolean isLocal() {
    return local();
  }

  @Override
  public boolean isPageVerified() {
    return pageIsVerified();
  }

  @Override
  public boolean isPhotoAnimated() {
    return photoIsAnimated();
  }

  @Override
  public boolean isPostedByPage() {
    return postedByPage();
  }

  @Override
  public boolean isTextExpanded() {
    return textExpanded();
  }

  /**
   * A LinkedHashSet keeps the order of replies and rejects any reply equal to one already held;
   * addData relies on the return value of add.
   */
  public final Set<Reply> replies = new LinkedHashSet<>();

  /**
   * Copies the property values only; emojicons and replies are added by toBuilder.
   */
  protected abstract Builder toBaseBuilder();

  public Builder toBuilder() {
    // Both collections are copied into the builder rather than shared, so edits made through the
    // builder leave this comment unchanged.
    return toBaseBuilder()
        .setEmojicons(emojicons)
        .setReplies(replies);
  }

  public static abstract class Builder {

    /**
     * Builder-side copies of the non-property collections, carried over into the comment by build.
     */
    private final List<DisplayEmoji> emojicons = new ArrayList<>();
    private final Set<Reply> replies = new LinkedHashSet<>();

    public final Comment build() {
      // Appends without clearing, unlike ChatThread.Builder; buildFinalFields creates a new
      // instance whose lists start empty, so the result holds just the builder's items.
      Comment comment = buildFinalFields();
      comment.emojicons.addAll(emojicons);
      comment.replies.addAll(replies);
      return comment;
    }

    protected abstract Comment buildFinalFields();

    /**
     * Package-private, so it can be set only within this package, as toBuilder does. It copies the
     * elements rather than the reference, and a null list throws NullPointerException.
     */
    Builder setEmojicons(List<DisplayEmoji> emojicons) {
      this.emojicons.clear();
      this.emojicons.addAll(emojicons);
      return this;
    }

    Builder setReplies(Set<Reply> replies) {
      this.replies.clear();
      this.replies.addAll(replies);
      return this;
    }

    public abstract Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls);

    public abstract Builder setAudioDuration(String audioDuration);

    public abstract Builder setAudioUrl(String audioUrl);

    public abstract Builder setCanEdit(boolean canEdit);

    public abstract Builder setCanEmojify(boolean canEmojify);

    public abstract Builder setCanRemove(boolean canRemove);

    public abstract Builder setCreatedAt(long createdAt);

    public abstract Builder setCurrentUserPost(boolean currentUserPost);

    public abstract Builder setDocumentExtension(String documentExtension);

    public abstract Builder setDocumentLongSize(long documentLongSize);

    public abstract Builder setDocumentName(String documentName);

    public abstract Builder setDocumentSize(String documentSize);

    public abstract Builder setDocumentUrl(String documentUrl);

    public abstract Builder setDocumentWebUrl(String documentWebUrl);

    public abstract Builder setEditedAt(long editedAt);

    public abstract Builder setEventId(String eventId);

    public abstract Builder setFollows(boolean follows);

    public abstract Builder setGroupId(String groupId);

    public abstract Builder setHasAudio(boolean hasAudio);

    public abstract Builder setHasLink(boolean hasLink);

    public abstract Builder setHasPhoto(boolean hasPhoto);

    public abstract Builder setHashTag(String hashTag);

    public abstract Builder setId(String id);

    public abstract Builder setInProfile(boolean inProfile);

    public abstract Builder setIsNSFWAvatar(boolean isNSFWAvatar);

    public abstract Builder setIsRefpost(boolean isRefpost);

    public abstract Builder setLinkDescription(String linkDescription);

    public abstract Builder setLinkThumbnail(String linkThumbnail);

    public abstract Builder setLinkThumbnailExists(boolean linkThumbnailExists);

    public abstract Builder setLinkTitle(String linkTitle);

    public abstract Builder setLinkUrl(String linkUrl);

    public abstract Builder setLocal(boolean local);

    public abstract Builder setOwnerAvatar(String ownerAvatar);

    public abstract Builder setOwnerId(String ownerId);

    public abstract Builder setOwnerName(String ownerName);

    public abstract Builder setPageId(String pageId);

    public abstract Builder setPageIsVerified(boolean pageIsVerified);

    public abstract Builder setPending(boolean pending);

    public abstract Builder setPhotoHeight(int photoHeight);

    public abstract Builder setPhotoId(String photoId);

    public abstract Builder setPhotoIsAnimated(boolean photoIsAnimated);

    public abstract Builder setPhotoMime(String photoMime);

    public abstract Builder setPhotoName(String photoName);

    public abstract Builder setPhotoUrl(String photoUrl);

    public abstract Builder setPhotoWidth(int photoWidth);

    public abstract Builder setPostId(String postId);

    public abstract Builder setPostedByPage(boolean postedByPage);

    public abstract Builder setRepliesCount(int repliesCount);

    public abstract Builder setStickerId(String stickerId);

    public abstract Builder setStickerPackage(String stickerPackage);

    public abstract Builder setTextExpanded(boolean textExpanded);

    public abstract Builder setTextPlain(String textPlain);
  }
}
