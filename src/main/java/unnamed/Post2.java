/*
 * Stores posts in the SQLite table POST and turns rows of two joined views into typed objects.
 * Writes go through precompiled statements: InsertPost writes a full 78-column row with INSERT OR
 * REPLACE, and each Delete and Update class binds one fixed WHERE clause before handing the table
 * name and statement to a CompiledInsert base class. Reads start in PostQueries, which builds SQL
 * text with numbered placeholders against posts_with_data or posts_with_data_featured_sorting.
 * PostCursorMapper then reads each result row at fixed column indexes and builds a PostJoinedRow
 * through PostRowFactory. Factory's parameter order, InsertPost's bind order and the mapper's
 * indexes must agree.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Each accessor returns one POST column of the same name, as handed to Factory.create. The mapper
 * passes null for text columns it finds NULL, such as wrapperId, groupName or linkUrl. Any boolean
 * column whose stored integer is not 1 arrives as false.
 */
public interface Post2 {
  /**
   * InsertPost binds id with bindString, which rejects null, so no row is written without an id.
   * DeleteById, most Update classes and queryFeaturedById select by this value.
   */
  String id();

  /**
   * May be null. DeleteByChatThreadId binds a null value as SQL NULL, and the chat-thread queries
   * write it as a literal null. In both cases the equality test matches no row.
   */
  String chatThreadId();

  String eventId();

  long createdAt();

  /**
   * DeleteByGroupId, DeleteByEventId and DeleteByChatThreadId only remove rows stored with local =
   * 0. A row written with local true survives those bulk deletes.
   */
  boolean local();

  /**
   * Written with bindString, so it is never NULL in stored rows. Most feed queries keep only rows
   * whose _hashTag equals the empty string. UpdateTextExpanded also matches on it.
   */
  String hashTag();

  /**
   * Required on insert, because it is bound with bindString. DeleteByGroupId, UnfeatureByGroup,
   * UpdateOwnerAvatar and the group queries all select by it.
   */
  String groupId();

  /**
   * UpdateCommentsCount overwrites this count in place, so it can change without a full re-insert.
   */
  int commentsCount();

  /**
   * UpdateOwnerAvatar rewrites this column for every row with a given groupId and ownerId at once,
   * not per post.
   */
  String ownerAvatar();

  String ownerId();

  boolean canComment();

  String ownerName();

  boolean canDownload();

  boolean canEdit();

  String eventName();

  String eventTime();

  String eventLocation();

  boolean canFeature();

  boolean canRemove();

  boolean canRepost();

  boolean canReshare();

  boolean eventIsAllDay();

  boolean eventIsPrivate();

  /**
   * UpdateFollows changes this flag alone. It is stored as 1 or 0.
   */
  boolean follows();

  /**
   * UpdateEditedText sets this together with localCreatedAt and textPlain in one statement.
   */
  long editedAt();

  long localCreatedAt();

  /**
   * Required on insert, because it is bound with bindString. UpdateEditedText also rejects a null
   * text.
   */
  String textPlain();

  String linkDescription();

  String linkThumbnail();

  String linkTitle();

  String linkUrl();

  int linkThumbnailHeight();

  int linkThumbnailWidth();

  /**
   * Separates the row that carries an event's own data (1) from rows that only reference an event
   * through eventId. The event deletes, unfeatures and queries only touch rows where this is not
   * 1.
   */
  boolean hasEventData();

  boolean hasLink();

  boolean hasPhoto();

  /**
   * Rows stored with isRefpost = 1 survive DeleteByGroupId and DeleteByPageId. They are left out
   * of every feed query, since those require _isRefpost = 0.
   */
  boolean isRefpost();

  String stickerId();

  /**
   * DeleteByOwnerAndGroup removes only rows with inProfile = 1. The group-owner queries keep only
   * those rows, while the group and page feeds keep only rows with 0.
   */
  boolean inProfile();

  boolean isContextMode();

  /**
   * UpdateFeatured sets this to 1 for one id. UnfeatureByGroup and UnfeatureByEvent reset it to 0
   * for many rows at once.
   */
  boolean isFeatured();

  boolean isNSFWAvatar();

  boolean pageIsVerified();

  /**
   * The event and group pending queries return only rows with _pending = 1. Most other feeds
   * exclude them with _pending <> 1, and the wrapper queries require _pending = 0.
   */
  boolean pending();

  boolean pollClosed();

  boolean pollContainsImageOptions();

  /**
   * UpdatePollExpanded only ever writes 1. UpdatePoll does not touch this column, so a poll
   * refresh keeps the current value.
   */
  boolean pollExpanded();

  boolean pollVoted();

  int groupColor();

  /**
   * UpdatePollVotes writes this count together with pollVoted, so the two change in the same
   * statement.
   */
  int pollVotes();

  int mediasCount();

  String pollQuestion();

  int sharesCount();

  String stickerPackage();

  String refId();

  String pageId();

  String pageName();

  String eventImageUrl();

  String eventParticipationType();

  String eventDescription();

  boolean publicPost();

  boolean refRemoved();

  long pollEndDate();

  long eventEndDate();

  /**
   * DeleteWrappedPosts removes every row where this is not NULL. DeleteByWrapperId removes the
   * rows of one wrapper.
   */
  String wrapperId();

  /**
   * Every feed query requires _singlePostOnlyEntity = 0, so rows stored with true appear only
   * through lookups that skip that filter, such as queryFeaturedById.
   */
  boolean singlePostOnlyEntity();

  boolean textExpanded();

  boolean postedByPage();

  boolean linkThumbnailExists();

  long eventStartDate();

  int albumPreviewCount();

  boolean attachmentHasLocalUrls();

  boolean canEmojify();

  String groupName();

  String albumName();

  String albumPreviewImage();

  boolean currentUserPost();

  String albumPreviewName();

  /**
   * The parameter order must match InsertPost's bind order and the mapper's column order;
   * reordering any of the three alone mixes up fields of the same type. The parameters are named
   * after the POST columns they receive.
   */
  interface Factory<T extends Post2> {
    /**
     * PostCursorMapper.map calls this through PostQueries.factory for each row. It reads columns
     * 14 to 91 for the root post and, when column 202 is not NULL, columns 202 to 279 for the
     * referenced post. A value's cursor index is its InsertPost bind index plus 13, or plus 201
     * for the referenced post. For example, bind index 25 (createdAt) is read from column 38, or
     * from column 226.
     */
    T create(String id,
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
                boolean isRefpost);
  }

  /**
   * Removes every row with the given id, whatever its inProfile, hashTag or isRefpost values.
   * UpdateTextExpanded, by contrast, narrows to one such combination. The statement is compiled
   * once in the constructor, and each bind call overwrites the previous value, so one instance can
   * be reused for many ids.
   */
  final class DeleteById extends CompiledInsert.DeleteStatement {
    public DeleteById(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE id = ?"));
    }

    public void bind(String id) {
      // bindString rejects null, so id must be non-null. The classes below that accept null switch
      // to bindNull instead.
      statement.bindString(1, id);
    }
  }

  /**
   * A row is deleted only if all four conditions hold. Rows tied to a page (pageId not NULL), rows
   * with local = 1 and rows with isRefpost = 1 stay. For example, a group row with pageId "p1"
   * survives.
   */
  final class DeleteByGroupId extends CompiledInsert.DeleteStatement {
    public DeleteByGroupId(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "DELETE FROM POST WHERE groupId = ? AND pageId is null AND local = 0 AND isRefpost = 0"));
    }

    public void bind(String groupId) {
      statement.bindString(1, groupId);
    }
  }

  /**
   * Unlike DeleteByGroupId, this does not check local, so local rows of the page are removed as
   * well. Only rows with isRefpost = 1 are kept.
   */
  final class DeleteByPageId extends CompiledInsert.DeleteStatement {
    public DeleteByPageId(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE pageId = ? AND isRefpost = 0"));
    }

    public void bind(String pageId) {
      // A null pageId is bound as SQL NULL. Because pageId = NULL is never true in SQL, that call
      // deletes no rows.
      if (pageId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, pageId);
      }
    }
  }

  /**
   * Matches on ownerId alone, so the owner's rows go regardless of group, page, local, profile or
   * reference flags.
   */
  final class DeleteByOwnerId extends CompiledInsert.DeleteStatement {
    public DeleteByOwnerId(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE ownerId = ?"));
    }

    public void bind(String ownerId) {
      statement.bindString(1, ownerId);
    }
  }

  /**
   * Both arguments must be non-null. Only profile rows (inProfile = 1) are removed, so the owner's
   * rows in the group feed with inProfile = 0 stay.
   */
  final class DeleteByOwnerAndGroup extends CompiledInsert.DeleteStatement {
    public DeleteByOwnerAndGroup(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "DELETE FROM POST WHERE ownerId = ? AND groupId = ? AND inProfile = 1"));
    }

    public void bind(String ownerId, String groupId) {
      statement.bindString(1, ownerId);
      statement.bindString(2, groupId);
    }
  }

  /**
   * Removes rows that point to the event through eventId but are not the event's own data row
   * (hasEventData <> 1). Rows with local = 1 are also kept.
   */
  final class DeleteByEventId extends CompiledInsert.DeleteStatement {
    public DeleteByEventId(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "DELETE FROM POST WHERE eventId = ? AND hasEventData <> 1 AND local = 0"));
    }

    public void bind(String eventId) {
      // A null eventId binds SQL NULL, which matches no row through =, so nothing is deleted.
      if (eventId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, eventId);
      }
    }
  }

  /**
   * Keeps rows with local = 1 and removes the other rows of the thread.
   */
  final class DeleteByChatThreadId extends CompiledInsert.DeleteStatement {
    public DeleteByChatThreadId(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE chatThreadId = ? AND local = 0"));
    }

    public void bind(String chatThreadId) {
      // A null chatThreadId binds SQL NULL, so the = test matches no row and nothing is deleted.
      if (chatThreadId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, chatThreadId);
      }
    }
  }

  /**
   * Matches one wrapper only. DeleteWrappedPosts below clears all wrapped rows at once.
   */
  final class DeleteByWrapperId extends CompiledInsert.DeleteStatement {
    public DeleteByWrapperId(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE wrapperId = ?"));
    }

    public void bind(String wrapperId) {
      // A null wrapperId binds SQL NULL. Since wrapperId = NULL is never true, the call removes
      // nothing; DeleteWrappedPosts uses is not null instead.
      if (wrapperId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, wrapperId);
      }
    }
  }

  /**
   * The statement has no placeholder, so this class needs no bind method. It deletes every row
   * whose wrapperId holds any value.
   */
  final class DeleteWrappedPosts extends CompiledInsert.DeleteStatement {
    public DeleteWrappedPosts(SQLiteDatabase database) {
      super("POST", database.compileStatement("DELETE FROM POST WHERE wrapperId is not null"));
    }
  }

  /**
   * localCreatedAt is overwritten along with editedAt and textPlain, so an edit also replaces the
   * stored local creation time with the caller's value.
   */
  final class UpdateEditedText extends CompiledInsert.UpdateStatement {
    public UpdateEditedText(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET editedAt = ?, localCreatedAt = ?, textPlain =? WHERE id = ?"));
    }

    public void bind(long editedAt, long localCreatedAt, String textPlain, String id) {
      statement.bindLong(1, editedAt);
      statement.bindLong(2, localCreatedAt);
      // textPlain must be non-null, because bindString rejects null. The insert path treats the
      // column as required too.
      statement.bindString(3, textPlain);
      statement.bindString(4, id);
    }
  }

  /**
   * bindLong widens the int, so any int count is stored exactly.
   */
  final class UpdateCommentsCount extends CompiledInsert.UpdateStatement {
    public UpdateCommentsCount(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET commentsCount = ? WHERE id = ?"));
    }

    public void bind(int commentsCount, String id) {
      statement.bindLong(1, commentsCount);
      statement.bindString(2, id);
    }
  }

  /**
   * Passing null stores SQL NULL, which the mapper reads back as a null albumName.
   */
  final class UpdateAlbumName extends CompiledInsert.UpdateStatement {
    public UpdateAlbumName(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET albumName = ? WHERE id = ?"));
    }

    public void bind(String albumName, String id) {
      if (albumName == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, albumName);
      }
      statement.bindString(2, id);
    }
  }

  /**
   * Clears the flag on group rows that either have no event (eventId NULL and hasEventData not 1)
   * or carry event data themselves (hasEventData = 1). Rows that only point to an event keep their
   * flag; UnfeatureByEvent handles those. For example, eventId "e1" with hasEventData 0 is
   * untouched, while eventId NULL with hasEventData 0 is cleared.
   */
  final class UnfeatureByGroup extends CompiledInsert.UpdateStatement {
    public UnfeatureByGroup(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET isFeatured = 0 WHERE groupId = ? AND ((eventId is null AND hasEventData <> 1) OR (hasEventData = 1))"));
    }

    public void bind(String groupId) {
      statement.bindString(1, groupId);
    }
  }

  /**
   * Touches only the rows that reference the event, not the event's own data row with hasEventData
   * = 1.
   */
  final class UnfeatureByEvent extends CompiledInsert.UpdateStatement {
    public UnfeatureByEvent(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET isFeatured = 0 WHERE eventId = ? AND hasEventData <> 1"));
    }

    public void bind(String eventId) {
      // A null eventId binds SQL NULL, so no row matches and no flag changes.
      if (eventId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, eventId);
      }
    }
  }

  /**
   * Only ever writes 1. UnfeatureByGroup, UnfeatureByEvent and a new InsertPost are the statements
   * here that can write 0.
   */
  final class UpdateFeatured extends CompiledInsert.UpdateStatement {
    public UpdateFeatured(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET isFeatured = 1 WHERE id = ?"));
    }

    public void bind(String id) {
      statement.bindString(1, id);
    }
  }

  final class UpdateFollows extends CompiledInsert.UpdateStatement {
    public UpdateFollows(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET follows = ? WHERE id = ?"));
    }

    /**
     * The boolean is stored as 1 or 0 to match the mapper's == 1 read.
     */
    public void bind(boolean follows, String id) {
      statement.bindLong(1, follows ? 1L : 0L);
      statement.bindString(2, id);
    }
  }

  final class UpdatePollClosed extends CompiledInsert.UpdateStatement {
    public UpdatePollClosed(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET pollClosed = ? WHERE id = ?"));
    }

    /**
     * Sets only pollClosed. UpdatePoll also rewrites it together with the other poll columns.
     */
    public void bind(boolean pollClosed, String id) {
      statement.bindLong(1, pollClosed ? 1L : 0L);
      statement.bindString(2, id);
    }
  }

  /**
   * Has no value parameter and always writes 1. Nothing in these statements except InsertPost sets
   * pollExpanded back to 0.
   */
  final class UpdatePollExpanded extends CompiledInsert.UpdateStatement {
    public UpdatePollExpanded(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET pollExpanded = 1 WHERE id = ?"));
    }

    public void bind(String id) {
      statement.bindString(1, id);
    }
  }

  final class UpdatePollVotes extends CompiledInsert.UpdateStatement {
    public UpdatePollVotes(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET pollVotes = ?, pollVoted = ? WHERE id = ?"));
    }

    /**
     * Both values are written in one statement, so a reader never sees a new vote count with the
     * old voted flag from this update.
     */
    public void bind(int pollVotes, boolean pollVoted, String id) {
      statement.bindLong(1, pollVotes);
      statement.bindLong(2, pollVoted ? 1L : 0L);
      statement.bindString(3, id);
    }
  }

  /**
   * Rewrites six poll columns for one id but leaves pollExpanded alone. A refreshed poll therefore
   * keeps the expanded state set by UpdatePollExpanded.
   */
  final class UpdatePoll extends CompiledInsert.UpdateStatement {
    public UpdatePoll(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET pollQuestion = ?, pollClosed = ?, pollVoted = ?, pollContainsImageOptions = ?, pollEndDate = ?, pollVotes = ? WHERE id = ?"));
    }

    public void bind(String pollQuestion, boolean pollClosed, boolean pollVoted,
        boolean pollContainsImageOptions, long pollEndDate, int pollVotes, String id) {
      // A null question is stored as SQL NULL, and the mapper reads it back as null.
      if (pollQuestion == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, pollQuestion);
      }
      statement.bindLong(2, pollClosed ? 1L : 0L);
      statement.bindLong(3, pollVoted ? 1L : 0L);
      statement.bindLong(4, pollContainsImageOptions ? 1L : 0L);
      statement.bindLong(5, pollEndDate);
      statement.bindLong(6, pollVotes);
      statement.bindString(7, id);
    }
  }

  /**
   * Matches by groupId and ownerId instead of post id. One call updates every stored row of that
   * owner in the group, including profile and reference rows.
   */
  final class UpdateOwnerAvatar extends CompiledInsert.UpdateStatement {
    public UpdateOwnerAvatar(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET ownerAvatar = ? WHERE groupId = ? AND ownerId = ?"));
    }

    public void bind(String ownerAvatar, String groupId, String ownerId) {
      // All three values go through bindString, so none may be null.
      statement.bindString(1, ownerAvatar);
      statement.bindString(2, groupId);
      statement.bindString(3, ownerId);
    }
  }

  final class UpdatePending extends CompiledInsert.UpdateStatement {
    public UpdatePending(SQLiteDatabase database) {
      super("POST", database.compileStatement("UPDATE POST SET pending = ? WHERE id = ?"));
    }

    /**
     * Flipping this flag moves a row between the pending queries (_pending = 1) and most feed
     * queries (_pending <> 1).
     */
    public void bind(boolean pending, String id) {
      statement.bindLong(1, pending ? 1L : 0L);
      statement.bindString(2, id);
    }
  }

  final class UpdatePublicPost extends CompiledInsert.UpdateStatement {
    public UpdatePublicPost(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET publicPost = ?, canReshare = ?, canRepost = ? WHERE id = ?"));
    }

    /**
     * The three flags are written together, so publicPost, canReshare and canRepost change in one
     * statement.
     */
    public void bind(boolean publicPost, boolean canReshare, boolean canRepost, String id) {
      statement.bindLong(1, publicPost ? 1L : 0L);
      statement.bindLong(2, canReshare ? 1L : 0L);
      statement.bindLong(3, canRepost ? 1L : 0L);
      statement.bindString(4, id);
    }
  }

  /**
   * Matches the full set of id, inProfile, hashTag and isRefpost. Rows sharing the id but
   * differing in any of the other three keep their textExpanded value. For example, binding id "a"
   * with inProfile false leaves the inProfile = 1 row of "a" unchanged.
   */
  final class UpdateTextExpanded extends CompiledInsert.UpdateStatement {
    public UpdateTextExpanded(SQLiteDatabase database) {
      super("POST", database.compileStatement(
          "UPDATE POST SET textExpanded = ? WHERE id = ? AND inProfile = ? AND hashTag = ?  AND isRefpost = ?"));
    }

    public void bind(boolean textExpanded, String id, boolean inProfile, String hashTag,
        boolean isRefpost) {
      statement.bindLong(1, textExpanded ? 1L : 0L);
      statement.bindString(2, id);
      statement.bindLong(3, inProfile ? 1L : 0L);
      // hashTag goes through bindString, so it must be non-null and is compared by exact equality.
      statement.bindString(4, hashTag);
      statement.bindLong(5, isRefpost ? 1L : 0L);
    }
  }

  /**
   * The VALUES list has 78 placeholders: seven groups of ten plus eight. With no column list, they
   * fill POST's columns in table-definition order, which is why the bind indexes must follow that
   * order. INSERT OR REPLACE removes any row that conflicts on a uniqueness constraint and writes
   * the new one. Every column, including local flags such as textExpanded and pollExpanded, then
   * takes the caller's value.
   */
  final class InsertPost extends CompiledInsert.InsertStatement {
    public InsertPost(SQLiteDatabase database) {
      super("POST", database.compileStatement("INSERT OR REPLACE INTO POST VALUES("
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?,?,?,"
          + "?,?,?,?,?,?,?,?)"));
    }

    /**
     * Nullable text parameters each get an explicit null branch that calls bindNull. The seven
     * text values bound directly with bindString must be non-null: id, groupId, ownerId,
     * ownerName, ownerAvatar, textPlain and hashTag. Int counts and sizes are widened to long, and
     * booleans become 1 or 0.
     */
    public void bind(String id, String wrapperId, String chatThreadId, long localCreatedAt,
        boolean publicPost, String groupId, String groupName, int groupColor, String eventId,
        String pageId, boolean pageIsVerified, String pageName, boolean postedByPage, boolean hasEventData,
        String ownerId, String ownerName, String ownerAvatar, boolean isNSFWAvatar,
        boolean local, boolean pending, boolean attachmentHasLocalUrls, boolean canRemove,
        boolean canEdit, boolean currentUserPost, long createdAt, long editedAt,
        String textPlain, String linkUrl, String linkTitle, String linkDescription,
        String linkThumbnail, int linkThumbnailWidth, int linkThumbnailHeight, boolean hasLink,
        boolean linkThumbnailExists, boolean hasPhoto, boolean singlePostOnlyEntity, String albumName, boolean isFeatured,
        boolean canReshare, boolean canRepost, boolean canComment, boolean canFeature,
        boolean canEmojify, boolean canDownload, boolean follows,
        boolean isContextMode, boolean textExpanded, int commentsCount, int mediasCount,
        int sharesCount, String albumPreviewName, int albumPreviewCount, String albumPreviewImage,
        String eventName, String eventDescription, String eventLocation, String eventImageUrl,
        String eventTime, String eventParticipationType, boolean eventIsAllDay,
        boolean eventIsPrivate, long eventStartDate, long eventEndDate, String pollQuestion,
        boolean pollClosed, boolean pollVoted, boolean pollContainsImageOptions,
        boolean pollExpanded, long pollEndDate, int pollVotes,
        String stickerPackage, String stickerId, String refId, boolean refRemoved,
        boolean inProfile, String hashTag, boolean isRefpost) {
      statement.bindString(1, id);
      if (wrapperId == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, wrapperId);
      }
      if (chatThreadId == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, chatThreadId);
      }
      // localCreatedAt, like createdAt, editedAt and the event and poll dates, is bound as a raw
      // long. It comes back through getLong at the same position plus the mapper's offset.
      statement.bindLong(4, localCreatedAt);
      // Booleans are stored as 1 or 0, which is what the queries compare against (publicPost = 0,
      // singlePostOnlyEntity = 0, and so on) and what the mapper reads back as true only for 1.
      statement.bindLong(5, publicPost ? 1L : 0L);
      statement.bindString(6, groupId);
      if (groupName == null) {
        statement.bindNull(7);
      } else {
        statement.bindString(7, groupName);
      }
      // groupColor is an int widened to long here. The mapper reads it back with getInt from
      // column 21, so any int value round-trips exactly.
      statement.bindLong(8, groupColor);
      if (eventId == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, eventId);
      }
      if (pageId == null) {
        statement.bindNull(10);
      } else {
        statement.bindString(10, pageId);
      }
      statement.bindLong(11, pageIsVerified ? 1L : 0L);
      if (pageName == null) {
        statement.bindNull(12);
      } else {
        statement.bindString(12, pageName);
      }
      statement.bindLong(13, postedByPage ? 1L : 0L);
      statement.bindLong(14, hasEventData ? 1L : 0L);
      statement.bindString(15, ownerId);
      statement.bindString(16, ownerName);
      statement.bindString(17, ownerAvatar);
      statement.bindLong(18, isNSFWAvatar ? 1L : 0L);
      statement.bindLong(19, local ? 1L : 0L);
      statement.bindLong(20, pending ? 1L : 0L);
      statement.bindLong(21, attachmentHasLocalUrls ? 1L : 0L);
      statement.bindLong(22, canRemove ? 1L : 0L);
      statement.bindLong(23, canEdit ? 1L : 0L);
      statement.bindLong(24, currentUserPost ? 1L : 0L);
      statement.bindLong(25, createdAt);
      statement.bindLong(26, editedAt);
      statement.bindString(27, textPlain);
      if (linkUrl == null) {
        statement.bindNull(28);
      } else {
        statement.bindString(28, linkUrl);
      }
      if (linkTitle == null) {
        statement.bindNull(29);
      } else {
        statement.bindString(29, linkTitle);
      }
      if (linkDescription == null) {
        statement.bindNull(30);
      } else {
        statement.bindString(30, linkDescription);
      }
      if (linkThumbnail == null) {
        statement.bindNull(31);
      } else {
        statement.bindString(31, linkThumbnail);
      }
      // Width and height are bound as longs but read back with getInt, so they are kept within int
      // range by their declared parameter type.
      statement.bindLong(32, linkThumbnailWidth);
      statement.bindLong(33, linkThumbnailHeight);
      statement.bindLong(34, hasLink ? 1L : 0L);
      statement.bindLong(35, linkThumbnailExists ? 1L : 0L);
      statement.bindLong(36, hasPhoto ? 1L : 0L);
      statement.bindLong(37, singlePostOnlyEntity ? 1L : 0L);
      if (albumName == null) {
        statement.bindNull(38);
      } else {
        statement.bindString(38, albumName);
      }
      statement.bindLong(39, isFeatured ? 1L : 0L);
      statement.bindLong(40, canReshare ? 1L : 0L);
      statement.bindLong(41, canRepost ? 1L : 0L);
      statement.bindLong(42, canComment ? 1L : 0L);
      statement.bindLong(43, canFeature ? 1L : 0L);
      statement.bindLong(44, canEmojify ? 1L : 0L);
      statement.bindLong(45, canDownload ? 1L : 0L);
      statement.bindLong(46, follows ? 1L : 0L);
      statement.bindLong(47, isContextMode ? 1L : 0L);
      statement.bindLong(48, textExpanded ? 1L : 0L);
      statement.bindLong(49, commentsCount);
      statement.bindLong(50, mediasCount);
      statement.bindLong(51, sharesCount);
      if (albumPreviewName == null) {
        statement.bindNull(52);
      } else {
        statement.bindString(52, albumPreviewName);
      }
      statement.bindLong(53, albumPreviewCount);
      if (albumPreviewImage == null) {
        statement.bindNull(54);
      } else {
        statement.bindString(54, albumPreviewImage);
      }
      if (eventName == null) {
        statement.bindNull(55);
      } else {
        statement.bindString(55, eventName);
      }
      if (eventDescription == null) {
        statement.bindNull(56);
      } else {
        statement.bindString(56, eventDescription);
      }
      if (eventLocation == null) {
        statement.bindNull(57);
      } else {
        statement.bindString(57, eventLocation);
      }
      if (eventImageUrl == null) {
        statement.bindNull(58);
      } else {
        statement.bindString(58, eventImageUrl);
      }
      if (eventTime == null) {
        statement.bindNull(59);
      } else {
        statement.bindString(59, eventTime);
      }
      if (eventParticipationType == null) {
        statement.bindNull(60);
      } else {
        statement.bindString(60, eventParticipationType);
      }
      statement.bindLong(61, eventIsAllDay ? 1L : 0L);
      statement.bindLong(62, eventIsPrivate ? 1L : 0L);
      statement.bindLong(63, eventStartDate);
      statement.bindLong(64, eventEndDate);
      if (pollQuestion == null) {
        statement.bindNull(65);
      } else {
        statement.bindString(65, pollQuestion);
      }
      statement.bindLong(66, pollClosed ? 1L : 0L);
      statement.bindLong(67, pollVoted ? 1L : 0L);
      statement.bindLong(68, pollContainsImageOptions ? 1L : 0L);
      statement.bindLong(69, pollExpanded ? 1L : 0L);
      statement.bindLong(70, pollEndDate);
      statement.bindLong(71, pollVotes);
      if (stickerPackage == null) {
        statement.bindNull(72);
      } else {
        statement.bindString(72, stickerPackage);
      }
      if (stickerId == null) {
        statement.bindNull(73);
      } else {
        statement.bindString(73, stickerId);
      }
      if (refId == null) {
        statement.bindNull(74);
      } else {
        statement.bindString(74, refId);
      }
      statement.bindLong(75, refRemoved ? 1L : 0L);
      statement.bindLong(76, inProfile ? 1L : 0L);
      // hashTag is required: bindString throws on null, and the feed queries and
      // UpdateTextExpanded compare this column with =.
      statement.bindString(77, hashTag);
      statement.bindLong(78, isRefpost ? 1L : 0L);
    }
  }

  /**
   * Builds read queries as SqlQuery objects carrying SQL text, argument strings and a fixed set of
   * table names. It also keeps the Post2 factory that mapper() passes to the cursor mapper. Each
   * method appends a numbered placeholder for every argument it binds, and only non-null arguments
   * of the chat, event, page and wrapper queries become placeholders.
   */
  final class PostQueries<T extends Post2> {

    /**
     * Factory creating a post from the values of a result row.
     */
    public final Factory<T> factory;

    /**
     * The factory is stored as given and is used by PostCursorMapper for both the root and
     * referenced posts.
     */
    public PostQueries(Factory<T> factory) {
      this.factory = factory;
    }

    /**
     * For chatThreadId "c1" and limit 20, the text becomes "SELECT * FROM
     * posts_with_data_featured_sorting WHERE _chatThreadId = ?1 AND _hashTag = '' ... LIMIT 20"
     * with args ["c1"]. For a null chatThreadId, it becomes "_chatThreadId = null" with an empty
     * args array, which matches no row.
     */
    public SqlQuery queryByChatThreadLimit(String chatThreadId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        // Column names such as _chatThreadId, event_id and group_id belong to the views, not to
        // POST. They match the first 14 parameter names of PostRowFactory.create.
        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE _chatThreadId = ");

      // The null case writes the word null into the SQL and adds no argument. The args array then
      // stays in step with the placeholders, since no ?1 is emitted.
      if (chatThreadId == null) {
        _statement_string_builder.append("null");
      } else {
        // The character '?' followed by the number 1 yields the SQLite numbered parameter ?1,
        // which binds the first element of the args array.
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(chatThreadId);
      }


        // The limit is appended as decimal text rather than bound, since a long cannot carry other
        // SQL. In SQLite a negative LIMIT means no upper bound, so -1 returns all matching rows.
        _statement_string_builder.append(" AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1  AND _isRefpost = 0 LIMIT "); _statement_string_builder.append(limit);


      // Every query in this class returns the same seven table names, in an unmodifiable
      // LinkedHashSet that keeps their listed order.
      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryByChatThreadLimit without the LIMIT clause, so all matching rows of the
     * thread come back.
     */
    public SqlQuery queryByChatThread(String chatThreadId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE _chatThreadId = ");

      if (chatThreadId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(chatThreadId);
      }


        _statement_string_builder.append(" AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1  AND _isRefpost = 0");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Has no null branch, so the id is always written as ?1 and added to the args, even when null.
     * It applies none of the feed filters, so every row with that _id comes back.
     */
    public SqlQuery queryFeaturedById(String id) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE _id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(id);


        // Sorting by _id, _inProfile, _hashTag and _isRefpost gives a fixed order to rows that
        // share an id but differ in those columns.
        _statement_string_builder.append(" ORDER BY _id, _inProfile, _hashTag, _isRefpost");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Filters on the view's event_id and excludes the event's own data row (_hasEventData <> 1),
     * pending rows and reference rows.
     */
    public SqlQuery queryFeaturedByEventLimit(String eventId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE event_id = ");

      // A null eventId becomes "event_id = null" with no arguments, which selects nothing.
      if (eventId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(eventId);
      }


        _statement_string_builder.append(" AND _hasEventData <> 1 AND _hashTag = '' AND _isRefpost = 0 AND _singlePostOnlyEntity = 0 AND _pending <> 1 LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryFeaturedByEventLimit without LIMIT.
     */
    public SqlQuery queryFeaturedByEvent(String eventId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE event_id = ");

      if (eventId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(eventId);
      }


        _statement_string_builder.append(" AND _hasEventData <> 1 AND _hashTag = '' AND _isRefpost = 0 AND _singlePostOnlyEntity = 0 AND _pending <> 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Reads the view posts_with_data instead of the featured-sorting view. It requires _pending =
     * 0 exactly, rather than <> 1 as in the featured queries.
     */
    public SqlQuery queryByWrapper(String wrapperId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE _wrapperId = ");

      // A null wrapperId becomes "_wrapperId = null", so the query returns no rows.
      if (wrapperId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(wrapperId);
      }


        _statement_string_builder.append(" AND _singlePostOnlyEntity = 0 AND _pending = 0  AND _isRefpost = 0");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryByWrapper, cut off after limit rows.
     */
    public SqlQuery queryByWrapperLimit(String wrapperId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE _wrapperId = ");

      if (wrapperId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(wrapperId);
      }


        _statement_string_builder.append(" AND _singlePostOnlyEntity = 0 AND _pending = 0  AND _isRefpost = 0 LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Unlike the group and event feeds, this has no _pending filter, so pending page rows are
     * included. It keeps only rows with _inProfile = 0 and an empty _hashTag.
     */
    public SqlQuery queryFeaturedByPage(String pageId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE _pageId = ");

      // A null pageId becomes "_pageId = null" and matches no row. It does not select rows without
      // a page.
      if (pageId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(pageId);
      }


        _statement_string_builder.append(" AND _singlePostOnlyEntity = 0 AND _inProfile = 0 AND _isRefpost = 0 AND _hashTag = ''");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryFeaturedByPage with the limit appended unbound.
     */
    public SqlQuery queryFeaturedByPageLimit(String pageId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE _pageId = ");

      if (pageId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(pageId);
      }


        _statement_string_builder.append(" AND _singlePostOnlyEntity = 0 AND _inProfile = 0 AND _isRefpost = 0 AND _hashTag = '' LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Keeps only rows with _pending = 1, the complement of the event feed's _pending <> 1. It also
     * adds _inProfile = 0, which the event feed does not require.
     */
    public SqlQuery queryEventPending(String eventId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE event_id = ");

      if (eventId == null) {
        _statement_string_builder.append("null");
      } else {
        _statement_string_builder.append('?'); _statement_string_builder.append(1);
        _statement_args.add(eventId);
      }


        _statement_string_builder.append(" AND _hasEventData <> 1 AND _hashTag = '' AND _inProfile = 0 AND _isRefpost = 0 AND _singlePostOnlyEntity = 0 AND _pending = 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * groupId is always bound as ?1, even when null. The rest of the filter mirrors
     * queryGroupWithoutPage, but selects pending rows only.
     */
    public SqlQuery queryGroupPending(String groupId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        // The opening parenthesis and the closing one appended two steps later wrap the OR clause.
        // Because AND binds tighter than OR, leaving them out would let "_hasEventData = 1" match
        // rows of any group.
        _statement_string_builder.append(" AND (");


        // This is the same event condition UnfeatureByGroup uses on POST. For example, a row with
        // event_id "e1" and _hasEventData 0 fails both branches and is excluded, while an event's
        // own row with _hasEventData 1 is kept.
        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _hashTag = '' AND _inProfile = 0 AND _isRefpost = 0 AND _singlePostOnlyEntity = 0 AND _pending = 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Returns profile rows (_inProfile = 1) of one owner in one group. It uses two numbered
     * parameters, so the args list holds groupId and then ownerId.
     */
    public SqlQuery queryGroupOwnerLimit(String groupId, String ownerId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        // ?2 binds the second args element. The two add calls must stay in placeholder order, or
        // the group and owner values are swapped.
        _statement_string_builder.append(" AND owner_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(2);
      _statement_args.add(ownerId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _inProfile = 1  AND _isRefpost = 0 AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1 LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryGroupOwnerLimit without LIMIT.
     */
    public SqlQuery queryGroupOwnerInProfile(String groupId, String ownerId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        _statement_string_builder.append(" AND owner_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(2);
      _statement_args.add(ownerId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _inProfile = 1  AND _isRefpost = 0 AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Like queryGroupOwnerInProfile but for group feed rows (_inProfile = 0) of any owner. It does
     * not exclude page rows, unlike queryGroupWithoutPage.
     */
    public SqlQuery queryFeaturedByGroup(String groupId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _inProfile = 0  AND _isRefpost = 0 AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryFeaturedByGroup, with the limit appended after the closing condition.
     */
    public SqlQuery queryFeaturedGroupLimit(String groupId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data_featured_sorting WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND  _inProfile = 0 AND _isRefpost = 0 AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1 LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Reads posts_with_data and adds _pageId is null, so rows tied to a page are excluded. Those
     * are the same rows DeleteByGroupId keeps.
     */
    public SqlQuery queryGroupWithoutPage(String groupId) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _pageId is null AND _inProfile = 0 AND _isRefpost = 0 AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1");


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * Same filter as queryGroupWithoutPage, cut off after limit rows.
     */
    public SqlQuery queryGroupWithoutPageLimit(String groupId, long limit) {
      List<String> _statement_args = new ArrayList<>();
      StringBuilder _statement_string_builder = new StringBuilder();


        _statement_string_builder.append("SELECT * FROM posts_with_data WHERE group_id = "); _statement_string_builder.append('?'); _statement_string_builder.append(1);
      _statement_args.add(groupId);


        _statement_string_builder.append(" AND (");


        _statement_string_builder.append("(event_id is null AND _hasEventData <> 1) OR (_hasEventData = 1)");


        _statement_string_builder.append(") AND _pageId is null AND _inProfile = 0 AND _isRefpost = 0  AND _hashTag = '' AND _singlePostOnlyEntity = 0 AND _pending <> 1 LIMIT "); _statement_string_builder.append(limit);


      return new SqlQuery(
          _statement_string_builder.toString(),
          _statement_args.toArray(new String[_statement_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "POST",
              "COMMENT",
              "POLL_OPTION",
              "DOCUMENT",
              "POST_MEDIA",
              "EMOJI_POST",
              "EMOJI_COMMENT"
          )))
      );
    }

    /**
     * The type parameters T16 to T21 pick the attachment model types. R is the row type the
     * supplied rowFactory builds from them.
     */
    public <
        T16 extends CommentModel,
        T17 extends PollOption2,
        T18 extends DocumentModel,
        T19 extends MediaItem,
        T20 extends EmojiPostModel,
        T21 extends EmojiCommentModel,
        R extends PostJoinedRow<T, T16, T17, T18, T19, T20, T21>
    > PostCursorMapper<T, T16, T17, T18, T19, T20, T21, R> mapper(
        PostRowFactory<T, T16, T17, T18, T19, T20, T21, R> rowFactory,
        CommentModel.CommentQuery<T16> commentQuery,
        PollOption2.Factory<T17> pollOptionFactory,
        DocumentModel.DocumentQueryFactory<T18> documentFactory,
        MediaItem.Factory<T19> postMediaFactory,
        EmojiPostModel.Factory<T20> emojiPostFactory,
        EmojiCommentModel.Factory<T21> emojiCommentFactory) {
      // Passing PostQueries.this lets the mapper reach this instance's factory. Root and
      // referenced posts are then built by the same Post2 factory.
      return new PostCursorMapper<T, T16, T17, T18, T19, T20, T21, R>(rowFactory,
          PostQueries.this,
          commentQuery,
          pollOptionFactory,
          documentFactory,
          postMediaFactory,
          emojiPostFactory,
          emojiCommentFactory);
    }
  }

  /**
   * Maps one row of the post views into an object of type T. It reads a fixed layout of 322
   * columns: 14 key columns first, then the root post and its attachments, then the referenced
   * post and its attachments. Column positions are hard-coded, so a change to the views' column
   * order shifts every value after the change.
   */
  final class PostCursorMapper<
      T15 extends Post2,
      T16 extends CommentModel,
      T17 extends PollOption2,
      T18 extends DocumentModel,
      T19 extends MediaItem,
      T20 extends EmojiPostModel,
      T21 extends EmojiCommentModel,
      T extends PostJoinedRow<T15, T16, T17, T18, T19, T20, T21>
  > implements CursorMapper<T> {
    /**
     * Receives the 14 key columns and the 11 built objects, in the parameter order of
     * PostRowFactory.create.
     */
    private final PostRowFactory<T15, T16, T17, T18, T19, T20, T21, T> factory;

    /**
     * Supplies the Post2 factory for both post blocks. Root and referenced posts therefore come
     * from the same factory, each reading 78 columns in the order InsertPost writes them. For
     * example, index 14 is id, 62 is commentsCount and 91 is isRefpost for the root post; 202,
     * 250 and 279 are the same fields for the referenced post.
     */
    private final PostQueries<T15> queries;

    /**
     * Only its factory field is used, to build the comment from columns 92 to 143.
     */
    private final CommentModel.CommentQuery<T16> commentFactory;

    private final PollOption2.Factory<T17> pollOptionFactory;

    private final DocumentModel.DocumentQueryFactory<T18> documentFactory;

    /**
     * Supplies both creator and typeAdapter. The adapter decodes the text in columns 175 and 311
     * before it reaches creator.create.
     */
    private final MediaItem.Factory<T19> postMediaFactory;

    private final EmojiPostModel.Factory<T20> emojiPostFactory;

    private final EmojiCommentModel.Factory<T21> emojiCommentFactory;

    /**
     * Stores each collaborator as given, with no checks. A null argument fails only when map
     * reaches that block.
     */
    public PostCursorMapper(PostRowFactory<T15, T16, T17, T18, T19, T20, T21, T> factory,
        PostQueries<T15> queries,
        CommentModel.CommentQuery<T16> commentFactory,
        PollOption2.Factory<T17> pollOptionFactory,
        DocumentModel.DocumentQueryFactory<T18> documentFactory,
        MediaItem.Factory<T19> postMediaFactory,
        EmojiPostModel.Factory<T20> emojiPostFactory,
        EmojiCommentModel.Factory<T21> emojiCommentFactory) {
      this.factory = factory;
      this.queries = queries;
      this.commentFactory = commentFactory;
      this.pollOptionFactory = pollOptionFactory;
      this.documentFactory = documentFactory;
      this.postMediaFactory = postMediaFactory;
      this.emojiPostFactory = emojiPostFactory;
      this.emojiCommentFactory = emojiCommentFactory;
    }

    /**
     * Builds one row object from the cursor's current position without moving it. Columns read
     * with isNull ? null : getString become null when SQL NULL, and booleans are getInt(i) == 1,
     * so any other stored integer maps to false. The root post is built for every row. Each other
     * object is built only when its first column is not NULL, and is passed as null otherwise.
     */
    @Override
    public T map(Cursor cursor) {
      // Layout by index: 0 to 13 row keys, 14 to 91 root post, 92 to 143 comment, 144 to 157 poll
      // option, 158 to 170 document, 171 to 185 post media, 186 to 193 emoji post, 194 to 201
      // emoji comment. The referenced post follows at 202 to 279, with its poll option at 280 to
      // 293, document at 294 to 306 and post media at 307 to 321.
      return factory.create(
          cursor.getString(0),
          cursor.getString(1),
          cursor.getInt(2) == 1,
          cursor.getInt(3) == 1,
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.getInt(7) == 1,
          cursor.getInt(8) == 1,
          cursor.getInt(9) == 1,
          cursor.getInt(10) == 1,
          cursor.getString(11),
          cursor.isNull(12) ? null : cursor.getString(12),
          cursor.getString(13),
          queries.factory.create(
              cursor.getString(14),
              cursor.isNull(15) ? null : cursor.getString(15),
              cursor.isNull(16) ? null : cursor.getString(16),
              cursor.getLong(17),
              cursor.getInt(18) == 1,
              cursor.getString(19),
              cursor.isNull(20) ? null : cursor.getString(20),
              cursor.getInt(21),
              cursor.isNull(22) ? null : cursor.getString(22),
              cursor.isNull(23) ? null : cursor.getString(23),
              cursor.getInt(24) == 1,
              cursor.isNull(25) ? null : cursor.getString(25),
              cursor.getInt(26) == 1,
              cursor.getInt(27) == 1,
              cursor.getString(28),
              cursor.getString(29),
              cursor.getString(30),
              cursor.getInt(31) == 1,
              cursor.getInt(32) == 1,
              cursor.getInt(33) == 1,
              cursor.getInt(34) == 1,
              cursor.getInt(35) == 1,
              cursor.getInt(36) == 1,
              cursor.getInt(37) == 1,
              cursor.getLong(38),
              cursor.getLong(39),
              cursor.getString(40),
              cursor.isNull(41) ? null : cursor.getString(41),
              cursor.isNull(42) ? null : cursor.getString(42),
              cursor.isNull(43) ? null : cursor.getString(43),
              cursor.isNull(44) ? null : cursor.getString(44),
              cursor.getInt(45),
              cursor.getInt(46),
              cursor.getInt(47) == 1,
              cursor.getInt(48) == 1,
              cursor.getInt(49) == 1,
              cursor.getInt(50) == 1,
              cursor.isNull(51) ? null : cursor.getString(51),
              cursor.getInt(52) == 1,
              cursor.getInt(53) == 1,
              cursor.getInt(54) == 1,
              cursor.getInt(55) == 1,
              cursor.getInt(56) == 1,
              cursor.getInt(57) == 1,
              cursor.getInt(58) == 1,
              cursor.getInt(59) == 1,
              cursor.getInt(60) == 1,
              cursor.getInt(61) == 1,
              cursor.getInt(62),
              cursor.getInt(63),
              cursor.getInt(64),
              cursor.isNull(65) ? null : cursor.getString(65),
              cursor.getInt(66),
              cursor.isNull(67) ? null : cursor.getString(67),
              cursor.isNull(68) ? null : cursor.getString(68),
              cursor.isNull(69) ? null : cursor.getString(69),
              cursor.isNull(70) ? null : cursor.getString(70),
              cursor.isNull(71) ? null : cursor.getString(71),
              cursor.isNull(72) ? null : cursor.getString(72),
              cursor.isNull(73) ? null : cursor.getString(73),
              cursor.getInt(74) == 1,
              cursor.getInt(75) == 1,
              cursor.getLong(76),
              cursor.getLong(77),
              cursor.isNull(78) ? null : cursor.getString(78),
              cursor.getInt(79) == 1,
              cursor.getInt(80) == 1,
              cursor.getInt(81) == 1,
              cursor.getInt(82) == 1,
              cursor.getLong(83),
              cursor.getInt(84),
              cursor.isNull(85) ? null : cursor.getString(85),
              cursor.isNull(86) ? null : cursor.getString(86),
              cursor.isNull(87) ? null : cursor.getString(87),
              cursor.getInt(88) == 1,
              cursor.getInt(89) == 1,
              cursor.getString(90),
              cursor.getInt(91) == 1
          ),
          cursor.isNull(92) ? null : commentFactory.factory.create(
              cursor.getString(92),
              cursor.getInt(93) == 1,
              cursor.getString(94),
              cursor.getString(95),
              cursor.getInt(96),
              cursor.getInt(97) == 1,
              cursor.getInt(98) == 1,
              cursor.getString(99),
              cursor.isNull(100) ? null : cursor.getString(100),
              cursor.getInt(101) == 1,
              cursor.isNull(102) ? null : cursor.getString(102),
              cursor.getString(103),
              cursor.getString(104),
              cursor.getString(105),
              cursor.getInt(106) == 1,
              cursor.getInt(107) == 1,
              cursor.getInt(108) == 1,
              cursor.getInt(109) == 1,
              cursor.getInt(110) == 1,
              cursor.getInt(111) == 1,
              cursor.getInt(112) == 1,
              cursor.getInt(113) == 1,
              cursor.getInt(114) == 1,
              cursor.getLong(115),
              cursor.getLong(116),
              cursor.isNull(117) ? null : cursor.getString(117),
              cursor.isNull(118) ? null : cursor.getString(118),
              cursor.isNull(119) ? null : cursor.getString(119),
              cursor.isNull(120) ? null : cursor.getString(120),
              cursor.isNull(121) ? null : cursor.getString(121),
              cursor.getInt(122),
              cursor.getInt(123),
              cursor.getInt(124) == 1,
              cursor.getInt(125) == 1,
              cursor.isNull(126) ? null : cursor.getString(126),
              cursor.isNull(127) ? null : cursor.getString(127),
              cursor.getInt(128) == 1,
              cursor.isNull(129) ? null : cursor.getString(129),
              cursor.isNull(130) ? null : cursor.getString(130),
              cursor.isNull(131) ? null : cursor.getString(131),
              cursor.isNull(132) ? null : cursor.getString(132),
              cursor.getInt(133) == 1,
              cursor.getInt(134) == 1,
              cursor.isNull(135) ? null : cursor.getString(135),
              cursor.isNull(136) ? null : cursor.getString(136),
              cursor.isNull(137) ? null : cursor.getString(137),
              cursor.isNull(138) ? null : cursor.getString(138),
              cursor.isNull(139) ? null : cursor.getString(139),
              cursor.isNull(140) ? null : cursor.getString(140),
              cursor.isNull(141) ? null : cursor.getString(141),
              cursor.getLong(142),
              cursor.getInt(143) == 1
          ),
          cursor.isNull(144) ? null : pollOptionFactory.creator.create(
              cursor.getString(144),
              cursor.getInt(145) == 1,
              cursor.getString(146),
              cursor.isNull(147) ? null : cursor.getString(147),
              cursor.getInt(148),
              cursor.getInt(149),
              cursor.getInt(150),
              cursor.getInt(151),
              cursor.isNull(152) ? null : cursor.getString(152),
              cursor.isNull(153) ? null : cursor.getString(153),
              cursor.getInt(154),
              cursor.getInt(155),
              cursor.getInt(156) == 1,
              cursor.getInt(157) == 1
          ),
          cursor.isNull(158) ? null : documentFactory.creator.create(
              cursor.getString(158),
              cursor.getString(159),
              cursor.getInt(160) == 1,
              cursor.getString(161),
              cursor.getString(162),
              cursor.getString(163),
              cursor.isNull(164) ? null : cursor.getString(164),
              cursor.isNull(165) ? null : cursor.getString(165),
              cursor.isNull(166) ? null : cursor.getString(166),
              cursor.getLong(167),
              cursor.getString(168),
              cursor.isNull(169) ? null : cursor.getString(169),
              cursor.getInt(170) == 1
          ),
          cursor.isNull(171) ? null : postMediaFactory.creator.create(
              cursor.getInt(171) == 1,
              cursor.getString(172),
              cursor.getString(173),
              cursor.getString(174),
              postMediaFactory.typeAdapter.decode(cursor.getString(175)),
              cursor.getString(176),
              cursor.getInt(177),
              cursor.getInt(178),
              cursor.isNull(179) ? null : cursor.getString(179),
              cursor.isNull(180) ? null : cursor.getString(180),
              cursor.isNull(181) ? null : cursor.getString(181),
              cursor.isNull(182) ? null : cursor.getString(182),
              cursor.getString(183),
              cursor.getInt(184) == 1,
              cursor.getInt(185) == 1
          ),
          cursor.isNull(186) ? null : emojiPostFactory.creator.create(
              cursor.getInt(186),
              cursor.getString(187),
              cursor.getInt(188),
              cursor.getInt(189) == 1,
              cursor.getString(190),
              cursor.getInt(191) == 1,
              cursor.getString(192),
              cursor.getInt(193) == 1
          ),
          cursor.isNull(194) ? null : emojiCommentFactory.creator.create(
              cursor.getInt(194),
              cursor.getString(195),
              cursor.getInt(196),
              cursor.getInt(197) == 1,
              cursor.getString(198),
              cursor.getInt(199) == 1,
              cursor.getString(200),
              cursor.getInt(201) == 1
          ),
          cursor.isNull(202) ? null : queries.factory.create(
              cursor.getString(202),
              cursor.isNull(203) ? null : cursor.getString(203),
              cursor.isNull(204) ? null : cursor.getString(204),
              cursor.getLong(205),
              cursor.getInt(206) == 1,
              cursor.getString(207),
              cursor.isNull(208) ? null : cursor.getString(208),
              cursor.getInt(209),
              cursor.isNull(210) ? null : cursor.getString(210),
              cursor.isNull(211) ? null : cursor.getString(211),
              cursor.getInt(212) == 1,
              cursor.isNull(213) ? null : cursor.getString(213),
              cursor.getInt(214) == 1,
              cursor.getInt(215) == 1,
              cursor.getString(216),
              cursor.getString(217),
              cursor.getString(218),
              cursor.getInt(219) == 1,
              cursor.getInt(220) == 1,
              cursor.getInt(221) == 1,
              cursor.getInt(222) == 1,
              cursor.getInt(223) == 1,
              cursor.getInt(224) == 1,
              cursor.getInt(225) == 1,
              cursor.getLong(226),
              cursor.getLong(227),
              cursor.getString(228),
              cursor.isNull(229) ? null : cursor.getString(229),
              cursor.isNull(230) ? null : cursor.getString(230),
              cursor.isNull(231) ? null : cursor.getString(231),
              cursor.isNull(232) ? null : cursor.getString(232),
              cursor.getInt(233),
              cursor.getInt(234),
              cursor.getInt(235) == 1,
              cursor.getInt(236) == 1,
              cursor.getInt(237) == 1,
              cursor.getInt(238) == 1,
              cursor.isNull(239) ? null : cursor.getString(239),
              cursor.getInt(240) == 1,
              cursor.getInt(241) == 1,
              cursor.getInt(242) == 1,
              cursor.getInt(243) == 1,
              cursor.getInt(244) == 1,
              cursor.getInt(245) == 1,
              cursor.getInt(246) == 1,
              cursor.getInt(247) == 1,
              cursor.getInt(248) == 1,
              cursor.getInt(249) == 1,
              cursor.getInt(250),
              cursor.getInt(251),
              cursor.getInt(252),
              cursor.isNull(253) ? null : cursor.getString(253),
              cursor.getInt(254),
              cursor.isNull(255) ? null : cursor.getString(255),
              cursor.isNull(256) ? null : cursor.getString(256),
              cursor.isNull(257) ? null : cursor.getString(257),
              cursor.isNull(258) ? null : cursor.getString(258),
              cursor.isNull(259) ? null : cursor.getString(259),
              cursor.isNull(260) ? null : cursor.getString(260),
              cursor.isNull(261) ? null : cursor.getString(261),
              cursor.getInt(262) == 1,
              cursor.getInt(263) == 1,
              cursor.getLong(264),
              cursor.getLong(265),
              cursor.isNull(266) ? null : cursor.getString(266),
              cursor.getInt(267) == 1,
              cursor.getInt(268) == 1,
              cursor.getInt(269) == 1,
              cursor.getInt(270) == 1,
              cursor.getLong(271),
              cursor.getInt(272),
              cursor.isNull(273) ? null : cursor.getString(273),
              cursor.isNull(274) ? null : cursor.getString(274),
              cursor.isNull(275) ? null : cursor.getString(275),
              cursor.getInt(276) == 1,
              cursor.getInt(277) == 1,
              cursor.getString(278),
              cursor.getInt(279) == 1),
          cursor.isNull(280) ? null : pollOptionFactory.creator.create(
              cursor.getString(280),
              cursor.getInt(281) == 1,
              cursor.getString(282),
              cursor.isNull(283) ? null : cursor.getString(283),
              cursor.getInt(284),
              cursor.getInt(285),
              cursor.getInt(286),
              cursor.getInt(287),
              cursor.isNull(288) ? null : cursor.getString(288),
              cursor.isNull(289) ? null : cursor.getString(289),
              cursor.getInt(290),
              cursor.getInt(291),
              cursor.getInt(292) == 1,
              cursor.getInt(293) == 1),
          cursor.isNull(294) ? null : documentFactory.creator.create(
              cursor.getString(294),
              cursor.getString(295),
              cursor.getInt(296) == 1,
              cursor.getString(297),
              cursor.getString(298),
              cursor.getString(299),
              cursor.isNull(300) ? null : cursor.getString(300),
              cursor.isNull(301) ? null : cursor.getString(301),
              cursor.isNull(302) ? null : cursor.getString(302),
              cursor.getLong(303),
              cursor.getString(304),
              cursor.isNull(305) ? null : cursor.getString(305),
              cursor.getInt(306) == 1),
          cursor.isNull(307) ? null : postMediaFactory.creator.create(
              cursor.getInt(307) == 1,
              cursor.getString(308),
              cursor.getString(309),
              cursor.getString(310),
              postMediaFactory.typeAdapter.decode(cursor.getString(311)),
              cursor.getString(312),
              cursor.getInt(313),
              cursor.getInt(314),
              cursor.isNull(315) ? null : cursor.getString(315),
              cursor.isNull(316) ? null : cursor.getString(316),
              cursor.isNull(317) ? null : cursor.getString(317),
              cursor.isNull(318) ? null : cursor.getString(318),
              cursor.getString(319),
              cursor.getInt(320) == 1,
              cursor.getInt(321) == 1)
      );
    }
  }

  /**
   * Receives the values in the order the mapper reads them. The root and referenced slots share
   * the types T15, T17, T18 and T19, so one factory serves both.
   */
  interface PostRowFactory<
      T15 extends Post2,
      T16 extends CommentModel,
      T17 extends PollOption2,
      T18 extends DocumentModel,
      T19 extends MediaItem,
      T20 extends EmojiPostModel,
      T21 extends EmojiCommentModel,
      T extends PostJoinedRow<T15, T16, T17, T18, T19, T20, T21>
  > {

    /**
     * The first 14 parameters come from cursor columns 0 to 13. The remaining 11 are the built
     * objects, any of which except ROOT_POST can be null.
     */
    T create(String _id,
             String _hashTag,
             boolean _inProfile,
             boolean _isRefpost,
             String event_id,
             String _pageId,
             String _chatThreadId,
             boolean _hasEventData,
             boolean _pending,
             boolean _singlePostOnlyEntity,
             boolean _pageIsVerified,
             String group_id,
             String _wrapperId,
             String owner_id,
             T15 ROOT_POST,
             T16 COMMENT,
             T17 ROOT_POLL_OPTION,
             T18 ROOT_DOCUMENT,
             T19 ROOT_POST_MEDIA,
             T20 EMOJI_POST,
             T21 EMOJI_COMMENT,
             T15 REF_POST,
             T17 REF_POLL_OPTION,
             T18 REF_DOCUMENT,
             T19 REF_POST_MEDIA);
  }

  /**
   * The accessors mirror PostRowFactory.create's parameters one for one, so an implementation can
   * return each value it was created with.
   */
  interface PostJoinedRow<
      T15 extends Post2,
      T16 extends CommentModel,
      T17 extends PollOption2,
      T18 extends DocumentModel,
      T19 extends MediaItem,
      T20 extends EmojiPostModel,
      T21 extends EmojiCommentModel
      > {

    /**
     * Read from column 0 with getString.
     */
    String _id();

    // chat thread data

    String _chatThreadId();

    // event data

    String event_id();

    /**
     * Read from column 7. It is true only when the stored value is 1.
     */
    boolean _hasEventData();

    /**
     * Read from column 8 as getInt == 1, matching the _pending tests used in the queries.
     */
    boolean _pending();

    // group data

    String _pageId();

    /**
     * Read from column 10 as a boolean.
     */
    boolean _pageIsVerified();

    /**
     * Read from column 11 with getString, without a null check.
     */
    String group_id();

    /**
     * Read from column 13 with getString, without a null check.
     */
    String owner_id();

    /**
     * Read from column 1.
     */
    String _hashTag();

    /**
     * Read from column 2 as getInt == 1.
     */
    boolean _inProfile();

    /**
     * Read from column 3 as getInt == 1.
     */
    boolean _isRefpost();

    /**
     * Read from column 9. The feed queries only return rows where it is 0.
     */
    boolean _singlePostOnlyEntity();

    /**
     * Read from column 12. It is null when that column is SQL NULL.
     */
    String _wrapperId();

    /**
     * The mapper builds this for every row without a null check on its columns, unlike all other
     * object slots.
     */
    T15 ROOT_POST();

    /**
     * Null when column 92 is SQL NULL.
     */
    T16 COMMENT();

    /**
     * Null when column 144 is SQL NULL.
     */
    T17 ROOT_POLL_OPTION();

    /**
     * Null when column 158 is SQL NULL.
     */
    T18 ROOT_DOCUMENT();

    /**
     * Null when column 171 is SQL NULL. Its type column 175 passes through the type adapter.
     */
    T19 ROOT_POST_MEDIA();

    /**
     * Null when column 186 is SQL NULL.
     */
    T20 EMOJI_POST();

    /**
     * Null when column 194 is SQL NULL.
     */
    T21 EMOJI_COMMENT();

    /**
     * Null when column 202 is SQL NULL. Otherwise it is built by the same factory as ROOT_POST.
     */
    T15 REF_POST();

    /**
     * Null when column 280 is SQL NULL.
     */
    T17 REF_POLL_OPTION();

    /**
     * Null when column 294 is SQL NULL.
     */
    T18 REF_DOCUMENT();

    /**
     * Null when column 307 is SQL NULL. Its type column 311 is decoded like the root one.
     */
    T19 REF_POST_MEDIA();
  }
}
