/*
 * Holds one row of post data together with its related models: eight strings, six flags and eleven
 * nested model references. All are set once by the package-private constructor and read through
 * the Post.PostWithData accessor overrides. group_id, _id, _hashTag, owner_id and ROOT_POST must
 * be non-null, and every other reference may be null. equals, hashCode and toString treat the
 * nullable references as optional. Equality and hashing call the nested models' own equals and
 * hashCode, so two instances match only when those models also match.
 */
package com.cyvovel.sqlite.model;

import unnamed.CommentModel;
import unnamed.DocumentModel;
import unnamed.EmojiCommentModel;
import unnamed.EmojiPostModel;
import unnamed.MediaItem;
import unnamed.Post2;
import unnamed.PollOption2;

final class AutoValue_Post_PostWithData extends Post.PostWithData {

  private final String group_id;
  private final String _id;
  private final boolean _hasEventData;
  private final boolean _singlePostOnlyEntity;
  private final String _chatThreadId;
  private final String _wrapperId;
  private final String _pageId;
  private final boolean _pageIsVerified;
  private final boolean _pending;
  private final boolean _inProfile;
  private final boolean _isRefpost;
  private final String _hashTag;
  private final String event_id;
  private final String owner_id;
  /**
   * ROOT_POST is the one required nested model, and the ten model fields after it are optional. An
   * instance carrying only a root post has COMMENT through REF_POST_MEDIA all null.
   */
  private final Post2 ROOT_POST;
  private final CommentModel COMMENT;
  private final PollOption2 ROOT_POLL_OPTION;
  private final DocumentModel ROOT_DOCUMENT;
  private final MediaItem ROOT_POST_MEDIA;
  private final EmojiPostModel EMOJI_POST;
  private final EmojiCommentModel EMOJI_COMMENT;
  private final Post2 REF_POST;
  private final PollOption2 REF_POLL_OPTION;
  private final DocumentModel REF_DOCUMENT;
  private final MediaItem REF_POST_MEDIA;

  /**
   * Checks the five required values as it reaches them, so the exception names the first null one
   * in parameter order: null owner_id with null ROOT_POST reports "Null owner_id". Optional
   * references and the six flags are stored without checks. The arguments are positional and
   * several share a type, such as the neighbouring String ids and the two Post2 models, so
   * swapping two of them still compiles.
   */
  AutoValue_Post_PostWithData(
      String group_id,
      String _id,
      boolean _hasEventData,
      boolean _singlePostOnlyEntity,
      String _chatThreadId,
      String _wrapperId,
      String _pageId,
      boolean _pageIsVerified,
      boolean _pending,
      boolean _inProfile,
      boolean _isRefpost,
      String _hashTag,
      String event_id,
      String owner_id,
      Post2 ROOT_POST,
      CommentModel COMMENT,
      PollOption2 ROOT_POLL_OPTION,
      DocumentModel ROOT_DOCUMENT,
      MediaItem ROOT_POST_MEDIA,
      EmojiPostModel EMOJI_POST,
      EmojiCommentModel EMOJI_COMMENT,
      Post2 REF_POST,
      PollOption2 REF_POLL_OPTION,
      DocumentModel REF_DOCUMENT,
      MediaItem REF_POST_MEDIA) {
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (_id == null) {
      throw new NullPointerException("Null _id");
    }
    this._id = _id;
    this._hasEventData = _hasEventData;
    this._singlePostOnlyEntity = _singlePostOnlyEntity;
    this._chatThreadId = _chatThreadId;
    this._wrapperId = _wrapperId;
    this._pageId = _pageId;
    this._pageIsVerified = _pageIsVerified;
    this._pending = _pending;
    this._inProfile = _inProfile;
    this._isRefpost = _isRefpost;
    if (_hashTag == null) {
      throw new NullPointerException("Null _hashTag");
    }
    this._hashTag = _hashTag;
    // event_id is optional and independent of the _hasEventData flag; no check ties the two
    // together, so a true flag with a null id is accepted.
    this.event_id = event_id;
    if (owner_id == null) {
      throw new NullPointerException("Null owner_id");
    }
    this.owner_id = owner_id;
    // Because null is rejected here, ROOT_POST is the only nested model that equals and hashCode
    // use without a null test.
    if (ROOT_POST == null) {
      throw new NullPointerException("Null ROOT_POST");
    }
    this.ROOT_POST = ROOT_POST;
    this.COMMENT = COMMENT;
    this.ROOT_POLL_OPTION = ROOT_POLL_OPTION;
    this.ROOT_DOCUMENT = ROOT_DOCUMENT;
    this.ROOT_POST_MEDIA = ROOT_POST_MEDIA;
    this.EMOJI_POST = EMOJI_POST;
    this.EMOJI_COMMENT = EMOJI_COMMENT;
    this.REF_POST = REF_POST;
    this.REF_POLL_OPTION = REF_POLL_OPTION;
    this.REF_DOCUMENT = REF_DOCUMENT;
    this.REF_POST_MEDIA = REF_POST_MEDIA;
  }

  @Override
  public CommentModel COMMENT() {
    return COMMENT;
  }

  @Override
  public EmojiCommentModel EMOJI_COMMENT() {
    return EMOJI_COMMENT;
  }

  @Override
  public EmojiPostModel EMOJI_POST() {
    return EMOJI_POST;
  }

  @Override
  public DocumentModel REF_DOCUMENT() {
    return REF_DOCUMENT;
  }

  @Override
  public PollOption2 REF_POLL_OPTION() {
    return REF_POLL_OPTION;
  }

  @Override
  public Post2 REF_POST() {
    return REF_POST;
  }

  @Override
  public MediaItem REF_POST_MEDIA() {
    return REF_POST_MEDIA;
  }

  @Override
  public DocumentModel ROOT_DOCUMENT() {
    return ROOT_DOCUMENT;
  }

  @Override
  public PollOption2 ROOT_POLL_OPTION() {
    return ROOT_POLL_OPTION;
  }

  @Override
  public Post2 ROOT_POST() {
    return ROOT_POST;
  }

  @Override
  public MediaItem ROOT_POST_MEDIA() {
    return ROOT_POST_MEDIA;
  }

  @Override
  public String _chatThreadId() {
    return _chatThreadId;
  }

  @Override
  public boolean _hasEventData() {
    return _hasEventData;
  }

  @Override
  public String _hashTag() {
    return _hashTag;
  }

  @Override
  public String _id() {
    return _id;
  }

  @Override
  public boolean _inProfile() {
    return _inProfile;
  }

  @Override
  public boolean _isRefpost() {
    return _isRefpost;
  }

  @Override
  public String _pageId() {
    return _pageId;
  }

  @Override
  public boolean _pageIsVerified() {
    return _pageIsVerified;
  }

  @Override
  public boolean _pending() {
    return _pending;
  }

  @Override
  public boolean _singlePostOnlyEntity() {
    return _singlePostOnlyEntity;
  }

  @Override
  public String _wrapperId() {
    return _wrapperId;
  }

  /**
   * Accepts any Post.PostWithData and reads it through its accessors, so a different subclass with
   * equal values compares equal. Required fields are compared directly. Optional ones match when
   * both are null or when this side's equals agrees. The && chain stops at the first mismatch, so
   * the id, string and flag checks run before any nested model comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Post.PostWithData) {
      Post.PostWithData that = (Post.PostWithData) o;
      return (this.group_id.equals(that.group_id()))
           && (this._id.equals(that._id()))
           && (this._hasEventData == that._hasEventData())
           && (this._singlePostOnlyEntity == that._singlePostOnlyEntity())
           && ((this._chatThreadId == null) ? (that._chatThreadId() == null) : this._chatThreadId.equals(that._chatThreadId()))
           && ((this._wrapperId == null) ? (that._wrapperId() == null) : this._wrapperId.equals(that._wrapperId()))
           && ((this._pageId == null) ? (that._pageId() == null) : this._pageId.equals(that._pageId()))
           && (this._pageIsVerified == that._pageIsVerified())
           && (this._pending == that._pending())
           && (this._inProfile == that._inProfile())
           && (this._isRefpost == that._isRefpost())
           && (this._hashTag.equals(that._hashTag()))
           && ((this.event_id == null) ? (that.event_id() == null) : this.event_id.equals(that.event_id()))
           && (this.owner_id.equals(that.owner_id()))
           && (this.ROOT_POST.equals(that.ROOT_POST()))
           && ((this.COMMENT == null) ? (that.COMMENT() == null) : this.COMMENT.equals(that.COMMENT()))
           && ((this.ROOT_POLL_OPTION == null) ? (that.ROOT_POLL_OPTION() == null) : this.ROOT_POLL_OPTION.equals(that.ROOT_POLL_OPTION()))
           && ((this.ROOT_DOCUMENT == null) ? (that.ROOT_DOCUMENT() == null) : this.ROOT_DOCUMENT.equals(that.ROOT_DOCUMENT()))
           && ((this.ROOT_POST_MEDIA == null) ? (that.ROOT_POST_MEDIA() == null) : this.ROOT_POST_MEDIA.equals(that.ROOT_POST_MEDIA()))
           && ((this.EMOJI_POST == null) ? (that.EMOJI_POST() == null) : this.EMOJI_POST.equals(that.EMOJI_POST()))
           && ((this.EMOJI_COMMENT == null) ? (that.EMOJI_COMMENT() == null) : this.EMOJI_COMMENT.equals(that.EMOJI_COMMENT()))
           && ((this.REF_POST == null) ? (that.REF_POST() == null) : this.REF_POST.equals(that.REF_POST()))
           && ((this.REF_POLL_OPTION == null) ? (that.REF_POLL_OPTION() == null) : this.REF_POLL_OPTION.equals(that.REF_POLL_OPTION()))
           && ((this.REF_DOCUMENT == null) ? (that.REF_DOCUMENT() == null) : this.REF_DOCUMENT.equals(that.REF_DOCUMENT()))
           && ((this.REF_POST_MEDIA == null) ? (that.REF_POST_MEDIA() == null) : this.REF_POST_MEDIA.equals(that.REF_POST_MEDIA()));
    }
    return false;
  }

  @Override
  public String event_id() {
    return event_id;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  /**
   * Folds the same 25 fields as equals into an int: each step multiplies by 1000003 with int
   * wraparound and XORs in a field hash, with booleans giving 1231 or 1237 and nulls giving 0. For
   * example, after group_id the value is 1000003 XOR group_id.hashCode(), and the next step
   * multiplies that by 1000003 before XOR-ing in _id.hashCode(). Reordering steps changes every
   * hash value but keeps equal objects hashing equally.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= group_id.hashCode();
    h$ *= 1000003;
    h$ ^= _id.hashCode();
    h$ *= 1000003;
    h$ ^= _hasEventData ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= _singlePostOnlyEntity ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (_chatThreadId == null) ? 0 : _chatThreadId.hashCode();
    h$ *= 1000003;
    h$ ^= (_wrapperId == null) ? 0 : _wrapperId.hashCode();
    h$ *= 1000003;
    h$ ^= (_pageId == null) ? 0 : _pageId.hashCode();
    h$ *= 1000003;
    h$ ^= _pageIsVerified ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= _pending ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= _inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= _isRefpost ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= _hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= (event_id == null) ? 0 : event_id.hashCode();
    h$ *= 1000003;
    h$ ^= owner_id.hashCode();
    h$ *= 1000003;
    // ROOT_POST is hashed without a null test because the constructor rejects null, and its
    // contribution comes from Post2's own hashCode.
    h$ ^= ROOT_POST.hashCode();
    h$ *= 1000003;
    // From here on each model is optional. A null model adds 0 rather than being skipped, and the
    // multiply still runs, so later fields keep their positions in the fold.
    h$ ^= (COMMENT == null) ? 0 : COMMENT.hashCode();
    h$ *= 1000003;
    h$ ^= (ROOT_POLL_OPTION == null) ? 0 : ROOT_POLL_OPTION.hashCode();
    h$ *= 1000003;
    h$ ^= (ROOT_DOCUMENT == null) ? 0 : ROOT_DOCUMENT.hashCode();
    h$ *= 1000003;
    h$ ^= (ROOT_POST_MEDIA == null) ? 0 : ROOT_POST_MEDIA.hashCode();
    h$ *= 1000003;
    h$ ^= (EMOJI_POST == null) ? 0 : EMOJI_POST.hashCode();
    h$ *= 1000003;
    h$ ^= (EMOJI_COMMENT == null) ? 0 : EMOJI_COMMENT.hashCode();
    h$ *= 1000003;
    h$ ^= (REF_POST == null) ? 0 : REF_POST.hashCode();
    h$ *= 1000003;
    h$ ^= (REF_POLL_OPTION == null) ? 0 : REF_POLL_OPTION.hashCode();
    h$ *= 1000003;
    h$ ^= (REF_DOCUMENT == null) ? 0 : REF_DOCUMENT.hashCode();
    h$ *= 1000003;
    h$ ^= (REF_POST_MEDIA == null) ? 0 : REF_POST_MEDIA.hashCode();
    return h$;
  }

  @Override
  public String owner_id() {
    return owner_id;
  }

  /**
   * Nested models print through their own toString, so the output grows with them, and null
   * optional fields print as the text null.
   */
  @Override
  public String toString() {
    return "PostWithData{"
        + "group_id=" + group_id + ", "
        + "_id=" + _id + ", "
        + "_hasEventData=" + _hasEventData + ", "
        + "_singlePostOnlyEntity=" + _singlePostOnlyEntity + ", "
        + "_chatThreadId=" + _chatThreadId + ", "
        + "_wrapperId=" + _wrapperId + ", "
        + "_pageId=" + _pageId + ", "
        + "_pageIsVerified=" + _pageIsVerified + ", "
        + "_pending=" + _pending + ", "
        + "_inProfile=" + _inProfile + ", "
        + "_isRefpost=" + _isRefpost + ", "
        + "_hashTag=" + _hashTag + ", "
        + "event_id=" + event_id + ", "
        + "owner_id=" + owner_id + ", "
        + "ROOT_POST=" + ROOT_POST + ", "
        + "COMMENT=" + COMMENT + ", "
        + "ROOT_POLL_OPTION=" + ROOT_POLL_OPTION + ", "
        + "ROOT_DOCUMENT=" + ROOT_DOCUMENT + ", "
        + "ROOT_POST_MEDIA=" + ROOT_POST_MEDIA + ", "
        + "EMOJI_POST=" + EMOJI_POST + ", "
        + "EMOJI_COMMENT=" + EMOJI_COMMENT + ", "
        + "REF_POST=" + REF_POST + ", "
        + "REF_POLL_OPTION=" + REF_POLL_OPTION + ", "
        + "REF_DOCUMENT=" + REF_DOCUMENT + ", "
        + "REF_POST_MEDIA=" + REF_POST_MEDIA
        + "}";
  }

}
