/*
 * Converts a post to and from a Parcel as one flat sequence of 78 values: thirty strings, each
 * preceded by a null marker, six longs, eight ints written as is, and thirty-four flags written as
 * 0 or 1 ints. writeToParcel builds the sequence by calling each accessor in constructor order.
 * CREATOR.createFromParcel reads it straight into the constructor's arguments. Types are
 * interleaved rather than grouped, so each write, each read and each parameter must keep the same
 * position and the same width.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a post. All fields live in the superclass; this class only adds writing to and reading from a
 * Parcel. A string is written after a marker, 1 for null and 0 for a value.
 */
final class AutoValue_Post extends $AutoValue_Post {

  /**
   * The 78 parameters are matched purely by position. Several neighbours share a type, such as
   * linkThumbnailWidth and linkThumbnailHeight, the three counts, or eventStartDate and
   * eventEndDate. A swap here or in the reader still compiles and silently exchanges their values.
   */
  AutoValue_Post(
      String id,
      String wrapperId,
      String chatThreadId,
      long localCreatedAt,
      boolean publicPost,
      String groupId,
      String groupName,
      int groupColor,
      String eventId,
      String pageId,
      boolean pageIsVerified,
      String pageName,
      boolean postedByPage,
      boolean hasEventData,
      String ownerId,
      String ownerName,
      String ownerAvatar,
      boolean isNSFWAvatar,
      boolean local,
      boolean pending,
      boolean attachmentHasLocalUrls,
      boolean canRemove,
      boolean canEdit,
      boolean currentUserPost,
      long createdAt,
      long editedAt,
      String textPlain,
      String linkUrl,
      String linkTitle,
      String linkDescription,
      String linkThumbnail,
      int linkThumbnailWidth,
      int linkThumbnailHeight,
      boolean hasLink,
      boolean linkThumbnailExists,
      boolean hasPhoto,
      boolean singlePostOnlyEntity,
      String albumName,
      boolean isFeatured,
      boolean canReshare,
      boolean canRepost,
      boolean canComment,
      boolean canFeature,
      boolean canEmojify,
      boolean canDownload,
      boolean follows,
      boolean isContextMode,
      boolean textExpanded,
      int commentsCount,
      int mediasCount,
      int sharesCount,
      String albumPreviewName,
      int albumPreviewCount,
      String albumPreviewImage,
      String eventName,
      String eventDescription,
      String eventLocation,
      String eventImageUrl,
      String eventTime,
      String eventParticipationType,
      boolean eventIsAllDay,
      boolean eventIsPrivate,
      long eventStartDate,
      long eventEndDate,
      String pollQuestion,
      boolean pollClosed,
      boolean pollVoted,
      boolean pollContainsImageOptions,
      boolean pollExpanded,
      long pollEndDate,
      int pollVotes,
      String stickerPackage,
      String stickerId,
      String refId,
      boolean refRemoved,
      boolean inProfile,
      String hashTag,
      boolean isRefpost) {
    // Passes every value on to the superclass in the same order.
    super(id, wrapperId, chatThreadId, localCreatedAt, publicPost, groupId, groupName, groupColor, eventId, pageId, pageIsVerified, pageName, postedByPage, hasEventData, ownerId, ownerName, ownerAvatar, isNSFWAvatar, local, pending, attachmentHasLocalUrls, canRemove, canEdit, currentUserPost, createdAt, editedAt, textPlain, linkUrl, linkTitle, linkDescription, linkThumbnail, linkThumbnailWidth, linkThumbnailHeight, hasLink, linkThumbnailExists, hasPhoto, singlePostOnlyEntity, albumName, isFeatured, canReshare, canRepost, canComment, canFeature, canEmojify, canDownload, follows, isContextMode, textExpanded, commentsCount, mediasCount, sharesCount, albumPreviewName, albumPreviewCount, albumPreviewImage, eventName, eventDescription, eventLocation, eventImageUrl, eventTime, eventParticipationType, eventIsAllDay, eventIsPrivate, eventStartDate, eventEndDate, pollQuestion, pollClosed, pollVoted, pollContainsImageOptions, pollExpanded, pollEndDate, pollVotes, stickerPackage, stickerId, refId, refRemoved, inProfile, hashTag, isRefpost);
  }

  @Override
  public int describeContents() {
    // Zero, because writeToParcel writes no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Take a post with id "p1", no wrapperId, no chatThreadId and publicPost true. The output
    // starts 0, "p1", 1, 1, then the localCreatedAt long, then 1. The reader sees marker 0 and
    // reads "p1", and sees 1 twice and returns null both times without reading a string. It then
    // reads the long and tests the next int against 1.
    if (id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(id());
    }
    if (wrapperId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(wrapperId());
    }
    if (chatThreadId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(chatThreadId());
    }
    // Longs go through writeLong and must come back through readLong. Reading this slot with
    // readInt would take only part of it and shift every value that follows.
    dest.writeLong(localCreatedAt());
    // Flags carry no null marker; 1 is true and 0 is false.
    dest.writeInt(publicPost() ? 1 : 0);
    if (groupId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupId());
    }
    if (groupName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupName());
    }
    // groupColor is a raw int written without a marker, so any int, including 0 and negative
    // values, survives the round trip.
    dest.writeInt(groupColor());
    if (eventId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventId());
    }
    if (pageId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(pageId());
    }
    // pageIsVerified sits between the pageId and pageName strings; the layout follows parameter
    // order, not type.
    dest.writeInt(pageIsVerified() ? 1 : 0);
    if (pageName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(pageName());
    }
    dest.writeInt(postedByPage() ? 1 : 0);
    dest.writeInt(hasEventData() ? 1 : 0);
    if (ownerId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(ownerId());
    }
    if (ownerName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(ownerName());
    }
    if (ownerAvatar() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(ownerAvatar());
    }
    // Seven flags run in a row, from isNSFWAvatar to currentUserPost. Reordering two of them on
    // one side only raises no error and just exchanges their meanings.
    dest.writeInt(isNSFWAvatar() ? 1 : 0);
    dest.writeInt(local() ? 1 : 0);
    dest.writeInt(pending() ? 1 : 0);
    dest.writeInt(attachmentHasLocalUrls() ? 1 : 0);
    dest.writeInt(canRemove() ? 1 : 0);
    dest.writeInt(canEdit() ? 1 : 0);
    dest.writeInt(currentUserPost() ? 1 : 0);
    // createdAt and then editedAt, two longs back to back. Their order here must match the two
    // readLong calls in the reader.
    dest.writeLong(createdAt());
    dest.writeLong(editedAt());
    if (textPlain() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(textPlain());
    }
    if (linkUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(linkUrl());
    }
    if (linkTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(linkTitle());
    }
    if (linkDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(linkDescription());
    }
    if (linkThumbnail() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(linkThumbnail());
    }
    // Width before height, both plain ints with no marker.
    dest.writeInt(linkThumbnailWidth());
    dest.writeInt(linkThumbnailHeight());
    dest.writeInt(hasLink() ? 1 : 0);
    dest.writeInt(linkThumbnailExists() ? 1 : 0);
    dest.writeInt(hasPhoto() ? 1 : 0);
    dest.writeInt(singlePostOnlyEntity() ? 1 : 0);
    // albumName is the only string between the photo flags and the following run of flags.
    if (albumName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(albumName());
    }
    // Ten consecutive flags, from isFeatured to textExpanded, each a 0 or 1 int.
    dest.writeInt(isFeatured() ? 1 : 0);
    dest.writeInt(canReshare() ? 1 : 0);
    dest.writeInt(canRepost() ? 1 : 0);
    dest.writeInt(canComment() ? 1 : 0);
    dest.writeInt(canFeature() ? 1 : 0);
    dest.writeInt(canEmojify() ? 1 : 0);
    dest.writeInt(canDownload() ? 1 : 0);
    dest.writeInt(follows() ? 1 : 0);
    dest.writeInt(isContextMode() ? 1 : 0);
    dest.writeInt(textExpanded() ? 1 : 0);
    // The three counts go as raw ints, so zero and negative counts round-trip unchanged.
    dest.writeInt(commentsCount());
    dest.writeInt(mediasCount());
    dest.writeInt(sharesCount());
    if (albumPreviewName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(albumPreviewName());
    }
    // albumPreviewCount is an unmarked int between two marked strings and always takes exactly one
    // int slot.
    dest.writeInt(albumPreviewCount());
    if (albumPreviewImage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(albumPreviewImage());
    }
    // Six event strings follow in a row, each with its own marker, so a post with none of them set
    // writes six 1s here.
    if (eventName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventName());
    }
    if (eventDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventDescription());
    }
    if (eventLocation() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventLocation());
    }
    if (eventImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventImageUrl());
    }
    if (eventTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventTime());
    }
    if (eventParticipationType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventParticipationType());
    }
    dest.writeInt(eventIsAllDay() ? 1 : 0);
    dest.writeInt(eventIsPrivate() ? 1 : 0);
    // eventStartDate and then eventEndDate, as longs with no markers.
    dest.writeLong(eventStartDate());
    dest.writeLong(eventEndDate());
    if (pollQuestion() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(pollQuestion());
    }
    dest.writeInt(pollClosed() ? 1 : 0);
    dest.writeInt(pollVoted() ? 1 : 0);
    dest.writeInt(pollContainsImageOptions() ? 1 : 0);
    dest.writeInt(pollExpanded() ? 1 : 0);
    // pollEndDate is a long and pollVotes an int, so the reader must call readLong and then
    // readInt in that order.
    dest.writeLong(pollEndDate());
    dest.writeInt(pollVotes());
    if (stickerPackage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(stickerPackage());
    }
    if (stickerId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(stickerId());
    }
    // refId is followed by two flags and then the hashTag string.
    if (refId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(refId());
    }
    dest.writeInt(refRemoved() ? 1 : 0);
    dest.writeInt(inProfile() ? 1 : 0);
    if (hashTag() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(hashTag());
    }
    // isRefpost is the last value. Nothing is written after it, so anything that follows in the
    // Parcel belongs to whatever the caller writes next.
    dest.writeInt(isRefpost() ? 1 : 0);
  }

  /**
   * Android's Parcel machinery uses this public static field named CREATOR to rebuild posts.
   */
  public static final Parcelable.Creator<AutoValue_Post> CREATOR = new Parcelable.Creator<AutoValue_Post>() {
    // Each string slot reads a marker and calls readString only when the marker is 0, so a null
    // consumes a single int. Longs use readLong, and a flag is true only when its int equals 1.
    @Override
    public AutoValue_Post createFromParcel(Parcel source) {
      // Arguments are evaluated left to right, so the reads follow writeToParcel's order.
      return new AutoValue_Post(
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readLong(),
        source.readInt() == 1,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt(),
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readLong(),
        source.readLong(),
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt(),
        source.readInt(),
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt(),
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readLong(),
        source.readLong(),
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readLong(),
        source.readInt(),
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1,
        source.readInt() == 1,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt() == 1);
    }

    @Override
    public AutoValue_Post[] newArray(int size) {
      // A new array of the requested size, every slot null, for the Parcel to fill.
      return new AutoValue_Post[size];
    }
  };
}
