/*
 * Holds one feed post as an AutoValue value plus mutable, insertion-ordered collections of its
 * comments, poll options, documents, media and emoji reactions, and a reference to the post it
 * reshares. A joined row carries at most one of each related entity, so fromPostWithData builds
 * the post from the first row and addData merges each later row for the same post into its
 * collections. Those collections are plain fields, not AutoValue properties, so they take no part
 * in equals or hashCode, and toBuilder and Builder.build carry them across explicitly. The
 * remaining methods derive poll, event and availability state from the value properties.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mewe.emoji.ui.widget.EmojiReactionView;
import unnamed.DisplayEmoji;
import unnamed.EmojiParser;
import unnamed.Post2;

@AutoValue
@SuppressWarnings("unused")
public abstract class Post implements Post2, EmojiReactionView, Parcelable {

  public static final PostQueries FACTORY = new PostQueries<>(PostFactory.instance);

  /**
   * LinkedHashSet drops an element equal to one it already holds and keeps first-insertion order,
   * so rows that repeat the same comment, document, media or poll option add it once.
   */
  public final Set<Comment> comments = new LinkedHashSet<>();
  public final Set<PollOption> pollOptions = new LinkedHashSet<>();
  public final Set<Document> files = new LinkedHashSet<>();
  public final Set<PostMedia> medias = new LinkedHashSet<>();
  /**
   * A list, not a set: duplicates are kept out only by addEmoji's key check, and fromPostWithData
   * adds without that check.
   */
  public final List<DisplayEmoji> emojicons = new ArrayList<>();
  /**
   * Set only by fromPostWithData or the builder; addData merges attachments into it but never
   * replaces it.
   */
  public Post resharedPost;
  public boolean earlierCommentsLoaded;

  /**
   * Every collection starts empty in a fresh Builder, so a post built from here has none until the
   * collection setters are called.
   */
  static Builder builder() {
    return new $AutoValue_Post.Builder();
  }

  /**
   * Copies only the AutoValue properties; toBuilder adds the collections and the reshared post on
   * top.
   */
  protected abstract Builder toAutoValuew_Builder();

  /**
   * These interface getters forward to the matching AutoValue properties; getEmojicons returns the
   * live list, so changes a caller makes show up in this post.
   */
  @Override
  public boolean isLocal() {
    return local();
  }

  @Override
  public boolean canBeEmojified() {
    return canEmojify();
  }

  @Override
  public String getPageId() {
    return pageId();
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
  public List<DisplayEmoji> getEmojicons() {
    return emojicons;
  }

  @AutoValue
  public static abstract class PostWithData implements PostJoinedRow {

    /**
     * Built once when the class loads; it hands FACTORY the factory for each entity kind a joined
     * row can carry, giving the mapper whose PostJoinedRow columns fromPostWithData and addData
     * read.
     */
    public static final PostCursorMapper MAPPER = FACTORY.mapper(
            PostWithDataFactory.instance,
            Comment.FACTORY,
            PollOption.FACTORY,
            Document.FACTORY,
            PostMedia.FACTORY,
            EmojiPost.FACTORY,
            EmojiComment.FACTORY
    );
  }

  /**
   * Starts a post from the first row of a joined result: the row's ROOT_POST object itself becomes
   * the returned post, and each non-null related entity in the row is added to it. Later rows for
   * the same post must go through addData on the returned object.
   */
  public static Post fromPostWithData(PostJoinedRow data, EmojiParser emojiParser) {
    // The casts assume the mapper's factories created these objects as the model classes used
    // here; any other type would throw ClassCastException.
    final Post post = (Post) data.ROOT_POST();

    if (data.COMMENT() != null) {
      Comment comment = (Comment) data.COMMENT();
      // The comment's emoji come in the same row, so they are attached before the comment goes
      // into the set.
      if (data.EMOJI_COMMENT() != null) {
        comment.addEmoji((EmojiComment) data.EMOJI_COMMENT());
      }
      post.comments.add(comment);
    }

    if (data.ROOT_DOCUMENT() != null) {
      post.files.add((Document) data.ROOT_DOCUMENT());
    }

    if (data.ROOT_POST_MEDIA() != null) {
      post.medias.add((PostMedia) data.ROOT_POST_MEDIA());
    }

    if (data.ROOT_POLL_OPTION() != null) {
      post.pollOptions.add((PollOption) data.ROOT_POLL_OPTION());
    }

    // Added straight to the list, without addEmoji's duplicate check.
    if (data.EMOJI_POST() != null) {
      post.emojicons.add(DisplayEmoji.Companion.create(
              data.EMOJI_POST().key(),
              data.EMOJI_POST().count(),
              data.EMOJI_POST().userReacted(),
              emojiParser
      ));
    }

    // REF_POST becomes the reshared post outright; only its documents, media and poll options from
    // this row go into its sets, and no comments or emoji are taken for it.
    if (data.REF_POST() != null) {
      post.resharedPost = (Post) data.REF_POST();

      if (data.REF_DOCUMENT() != null) {
        post.resharedPost.files.add((Document) data.REF_DOCUMENT());
      }

      if (data.REF_POST_MEDIA() != null) {
        post.resharedPost.medias.add((PostMedia) data.REF_POST_MEDIA());
      }

      if (data.REF_POLL_OPTION() != null) {
        post.resharedPost.pollOptions.add((PollOption) data.REF_POLL_OPTION());
      }
    }

    return post;
  }

  // Merges the related entities of one more joined row into this post.
  public void addData(PostJoinedRow data, EmojiParser emojiParser) {
    // If an equal comment is already held, add returns false and the new instance is dropped, so
    // its emoji must go onto the stored one, found by id. Example: rows (c1, smile) then (c1,
    // heart) leave one c1 carrying both emoji.
    if (data.COMMENT() != null) {
      Comment comment = (Comment) data.COMMENT();
      if (!comments.add(comment)) {
        for (Comment c : comments) {
          if (c.id().equals(comment.id())) {
            if (data.EMOJI_COMMENT() != null) {
              c.addEmoji((EmojiComment) data.EMOJI_COMMENT());
            }
            break;
          }
        }
      } else {
        if (data.EMOJI_COMMENT() != null) {
          comment.addEmoji((EmojiComment) data.EMOJI_COMMENT());
        }
      }
    }

    if (data.ROOT_DOCUMENT() != null) {
      files.add((Document) data.ROOT_DOCUMENT());
    }

    if (data.ROOT_POST_MEDIA() != null) {
      medias.add((PostMedia) data.ROOT_POST_MEDIA());
    }

    if (data.ROOT_POLL_OPTION() != null) {
      pollOptions.add((PollOption) data.ROOT_POLL_OPTION());
    }

    // Goes through addEmoji so that a key already shown is not added twice.
    if (data.EMOJI_POST() != null) {
      addEmoji((EmojiPost) data.EMOJI_POST(), emojiParser);
    }

    // Reshared attachments merge only when the first row set a reshared post and this row's
    // REF_POST matches it on id, hashTag, isRefpost and inProfile; TextUtils.equals treats two
    // nulls as equal. A row whose REF_POST differs adds nothing to the reshare, though its root
    // data above was still merged.
    if (resharedPost != null) {
      if (data.REF_POST() != null
              && TextUtils.equals(data.REF_POST().id(), resharedPost.id())
              && TextUtils.equals(data.REF_POST().hashTag(), resharedPost.hashTag())
              && data.REF_POST().isRefpost() == resharedPost.isRefpost()
              && data.REF_POST().inProfile() == resharedPost.inProfile()) {
        if (data.REF_DOCUMENT() != null) {
          resharedPost.files.add((Document) data.REF_DOCUMENT());
        }
        if (data.REF_POST_MEDIA() != null) {
          resharedPost.medias.add((PostMedia) data.REF_POST_MEDIA());
        }
        if (data.REF_POLL_OPTION() != null) {
          resharedPost.pollOptions.add((PollOption) data.REF_POLL_OPTION());
        }
      }
    }
  }

  /**
   * Adds a reaction only when no shown emoji has the same short name; an existing entry keeps its
   * count and userReacted. Example: with smile held at count 2, a row with smile at count 5
   * changes nothing, while heart is appended.
   */
  void addEmoji(EmojiPost data, EmojiParser emojiParser) {
    boolean found = false;
    for (DisplayEmoji em : emojicons) {
      if (data.key().equals(em.getEmojiKey().getShortName())) {
        found = true;
        break;
      }
    }
    if (!found) {
      emojicons.add(DisplayEmoji.Companion.create(
              data.key(),
              data.count(),
              data.userReacted(),
              emojiParser
      ));
    }
  }

  /**
   * A non-null question, even an empty one, counts as a poll.
   */
  public boolean hasPoll() {
    return pollQuestion() != null;
  }

  /**
   * Zero votes or a closed poll always gives false; page posts then depend on canRemove, other
   * posts on currentUserPost. Example: 3 votes, open, posted by a page with canRemove false gives
   * false.
   */
  public boolean canClosePoll() {
    if (pollVotes() <= 0 || pollClosed()) return false;
    if (postedByPage()) return canRemove();
    return currentUserPost();
  }

  /**
   * Returns the createdAt of the first comment added, because the set iterates in insertion order,
   * and falls back to the post's own createdAt when there are no comments.
   */
  public final long checkLocalCreatedAt() {
    if (comments.size() > 0) return comments.iterator().next().createdAt();
    return createdAt();
  }

  /**
   * True only when an eventId is set but the post carries no event data of its own, e.g. eventId
   * non-empty and hasEventData false.
   */
  public boolean inEvent() {
    return !TextUtils.isEmpty(eventId()) && !hasEventData();
  }

  public boolean isAvailable() {
    return !pending() && !local();
  }

  /**
   * Passes this post's own collection objects to the builder, not copies. build then copies their
   * elements into the new post's fresh sets, so the two posts end up with separate collections
   * holding the same elements and sharing the same resharedPost reference. Changing these
   * collections before build also changes what the new post gets.
   */
  public final Builder toBuilder() {
    return this.toAutoValuew_Builder()
            .setComments(comments)
            .setPollOptions(pollOptions)
            .setFiles(files)
            .setMedias(medias)
            .setEmojicons(emojicons)
            .setResharedPost(resharedPost);
  }

  @AutoValue.Builder
  public abstract static class Builder {

    /**
     * Defaults are empty so build works even if a collection setter is never called; the setters
     * below replace these objects by reference.
     */
    public Set<Comment> comments = new LinkedHashSet<>();
    public Set<PollOption> pollOptions = new LinkedHashSet<>();
    public Set<Document> files = new LinkedHashSet<>();
    public Set<PostMedia> medias = new LinkedHashSet<>();
    public List<DisplayEmoji> emojicons = new ArrayList<>();
    public Post resharedPost;

    public abstract Builder setId(String id);

    public abstract Builder setOwnerId(String ownerId);

    public abstract Builder setOwnerName(String ownerName);

    public abstract Builder setOwnerAvatar(String ownerAvatar);

    public abstract Builder setCreatedAt(long createdAt);

    public abstract Builder setTextExpanded(boolean textExpanded);

    public abstract Builder setTextPlain(String textPlain);

    public abstract Builder setIsNSFWAvatar(boolean isNSFWAvatar);

    public abstract Builder setLocal(boolean local);

    public abstract Builder setPending(boolean pending);

    public abstract Builder setSinglePostOnlyEntity(boolean singlePostOnlyEntity);

    public abstract Builder setLocalCreatedAt(long localCreatedAt);

    public abstract Builder setEditedAt(long editedAt);

    public abstract Builder setGroupId(String groupId);

    public abstract Builder setGroupName(String groupName);

    public abstract Builder setGroupColor(int groupColor);

    public abstract Builder setPageId(String pageId);

    public abstract Builder setPageName(String pageName);

    public abstract Builder setPageIsVerified(boolean pageIsVerified);

    public abstract Builder setEventId(String eventId);

    public abstract Builder setRefId(String refId);

    public abstract Builder setRefRemoved(boolean refRemoved);

    public abstract Builder setWrapperId(String wrapperId);

    public abstract Builder setChatThreadId(String chatThreadId);

    public abstract Builder setHasPhoto(boolean hasPhoto);

    public abstract Builder setHasLink(boolean hasLink);

    public abstract Builder setLinkUrl(String linkUrl);

    public abstract Builder setLinkTitle(String linkTitle);

    public abstract Builder setLinkDescription(String linkDescription);

    public abstract Builder setLinkThumbnail(String linkThumbnail);

    public abstract Builder setLinkThumbnailWidth(int linkThumbnailWidth);

    public abstract Builder setLinkThumbnailHeight(int linkThumbnailHeight);

    public abstract Builder setLinkThumbnailExists(boolean linkThumbnailExists);

    public abstract Builder setAlbumName(String albumName);

    public abstract Builder setAlbumPreviewName(String albumPreviewName);

    public abstract Builder setAlbumPreviewImage(String albumPreviewImage);

    public abstract Builder setAlbumPreviewCount(int albumPreviewCount);

    public abstract Builder setEventName(String eventName);

    public abstract Builder setEventLocation(String eventLocation);

    public abstract Builder setEventImageUrl(String eventImageUrl);

    public abstract Builder setEventIsPrivate(boolean eventIsPrivate);

    public abstract Builder setEventParticipationType(String eventParticipationType);

    public abstract Builder setEventIsAllDay(boolean eventIsAllDay);

    public abstract Builder setEventTime(String eventTime);

    public abstract Builder setEventEndDate(long eventEndDate);

    public abstract Builder setEventStartDate(long eventStartDate);

    public abstract Builder setPollVotes(int pollVotes);

    public abstract Builder setPollEndDate(long pollEndDate);

    public abstract Builder setPollQuestion(String pollQuestion);

    public abstract Builder setEventDescription(String eventDescription);

    public abstract Builder setCanDownload(boolean canDownload);

    public abstract Builder setCanRemove(boolean canRemove);

    public abstract Builder setCanComment(boolean canComment);

    public abstract Builder setCanEmojify(boolean canEmojify);

    public abstract Builder setCanEdit(boolean canEdit);

    public abstract Builder setCanReshare(boolean canReshare);

    public abstract Builder setCanRepost(boolean canRepost);

    public abstract Builder setCanFeature(boolean canFeature);

    public abstract Builder setPublicPost(boolean publicPost);

    public abstract Builder setIsContextMode(boolean isContextMode);

    public abstract Builder setIsRefpost(boolean isRefpost);

    public abstract Builder setInProfile(boolean inProfile);

    public abstract Builder setCurrentUserPost(boolean currentUserPost);

    public abstract Builder setHasEventData(boolean hasEventData);

    public abstract Builder setHashTag(String hashTag);

    public abstract Builder setStickerId(String stickerId);

    public abstract Builder setStickerPackage(String stickerPackage);

    public abstract Builder setPostedByPage(boolean postedByPage);

    public abstract Builder setCommentsCount(int commentsCount);

    public abstract Builder setMediasCount(int mediasCount);

    public abstract Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls);

    public abstract Builder setPollVoted(boolean pollVoted);

    public abstract Builder setPollExpanded(boolean pollExpanded);

    public abstract Builder setPollContainsImageOptions(boolean pollContainsImageOptions);

    public abstract Builder setPollClosed(boolean pollClosed);

    public abstract Builder setIsFeatured(boolean isFeatured);

    public abstract Builder setFollows(boolean follows);

    public abstract Builder setSharesCount(int sharesCount);

    public final Builder setComments(Set<Comment> comments) {
      this.comments = comments;
      return this;
    }

    public final Builder setPollOptions(Set<PollOption> pollOptions) {
      this.pollOptions = pollOptions;
      return this;
    }

    public final Builder setFiles(Set<Document> files) {
      this.files = files;
      return this;
    }

    public final Builder setMedias(Set<PostMedia> medias) {
      this.medias = medias;
      return this;
    }

    public final Builder setEmojicons(List<DisplayEmoji> emojicons) {
      this.emojicons = emojicons;
      return this;
    }

    public final Builder setResharedPost(Post resharedPost) {
      this.resharedPost = resharedPost;
      return this;
    }

    /**
     * AutoValue implements this abstract no-argument method as the real build, creating the post
     * from the value properties only; the collections are not among them.
     */
    protected abstract Post buildFinalFields();

    /**
     * A new Post starts with its own empty collections from the field initializers, so addAll
     * copies the builder's elements into them. Calling build twice gives two posts with separate
     * sets.
     */
    public final Post build() {
      Post post = buildFinalFields();
      post.comments.addAll(comments);
      post.pollOptions.addAll(pollOptions);
      post.files.addAll(files);
      post.medias.addAll(medias);
      post.emojicons.addAll(emojicons);
      post.resharedPost = resharedPost;
      return post;
    }

  }
}
