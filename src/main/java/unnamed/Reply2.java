/*
 * Describes a stored reply and bundles the SQL for its REPLY table. ReplyQuery builds a select
 * that left-joins EMOJI_REPLY. ReplyRowMapper turns each cursor row into a combined
 * reply-plus-emoji value through caller-supplied Creator and Combiner instances. The compiled
 * statement classes insert, update and delete REPLY rows. Creator arguments, cursor indexes 0 to
 * 50 and ReplyInsert bind positions 1 to 51 all follow one column sequence, so adding or moving a
 * column means changing all three together.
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
 * Each accessor matches one REPLY column that ReplyRowMapper reads and hands to the Creator.
 */
public interface Reply2 {

  String id();

  boolean inProfile();

  String hashTag();

  String ownerId();

  String ownerName();

  boolean local();

  boolean isRefpost();

  String ownerAvatar();

  String commentId();

  boolean currentUserPost();

  String groupId();

  String textPlain();

  String photoUrl();

  String photoName();

  boolean canEdit();

  boolean canEmojify();

  boolean canRemove();

  boolean hasLink();

  boolean hasAudio();

  boolean hasPhoto();

  boolean attachmentHasLocalUrls();

  boolean linkThumbnailExists();

  long createdAt();

  long editedAt();

  String audioUrl();

  String audioDuration();

  String documentUrl();

  String documentWebUrl();

  String documentExtension();

  int photoWidth();

  int photoHeight();

  boolean photoIsAnimated();

  boolean pageIsVerified();

  String photoMime();

  String photoId();

  boolean postedByPage();

  String linkUrl();

  String linkTitle();

  String linkDescription();

  String linkThumbnail();

  boolean isNSFWAvatar();

  boolean textExpanded();

  String stickerId();

  String stickerPackage();

  String pageId();

  String postId();

  String eventId();

  String documentName();

  String documentSize();

  long documentLongSize();

  boolean pending();

  interface Creator<T extends Reply2> {
    /**
     * Arguments follow the REPLY column order that map reads by index 0 to 50.
     */
    T create(String id, boolean inProfile, String hashTag, String commentId, String postId, boolean postedByPage, boolean textExpanded, String groupId, String pageId, boolean pageIsVerified, String eventId, String ownerId, String ownerName, String ownerAvatar, boolean isNSFWAvatar, boolean local, boolean pending, boolean canEmojify, boolean attachmentHasLocalUrls, boolean canRemove, boolean canEdit, boolean currentUserPost, long createdAt, long editedAt, String textPlain, String photoId, String photoName, String photoMime, String photoUrl, int photoHeight, int photoWidth, boolean photoIsAnimated, boolean hasPhoto, String audioUrl, String audioDuration, boolean hasAudio, String linkUrl, String linkTitle, String linkDescription, String linkThumbnail, boolean hasLink, boolean linkThumbnailExists, String stickerPackage, String stickerId, String documentName, String documentExtension, String documentUrl, String documentWebUrl, String documentSize, long documentLongSize, boolean isRefpost);
  }

  /**
   * Holds the Creator that the row mapper later reaches through queries.creator, so this one
   * instance ties query building to row construction.
   */
  final class ReplyQuery<T extends Reply2> {
    public final Creator<T> creator;

    public ReplyQuery(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Returns REPLY rows with the given id, once per matching EMOJI_REPLY row, or once with null
     * emoji columns when none match. The WHERE clause filters on id alone, so rows that share the
     * id but differ in inProfile, hashTag or isRefpost all come back. The join keys on all four
     * fields, so each of those rows picks up only its own emoji, and the ORDER BY keeps each
     * reply's rows together with its emoji in position order.
     */
    public SqlQuery buildSelect(String selectedReply) {
      List<String> args = new ArrayList<>();
      StringBuilder sb = new StringBuilder()
          .append("SELECT * FROM REPLY\n")
          .append("LEFT JOIN EMOJI_REPLY on EMOJI_REPLY.replyId = REPLY.id AND EMOJI_REPLY.inProfile = REPLY.inProfile AND EMOJI_REPLY.hashTag = REPLY.hashTag AND EMOJI_REPLY.isRefpost = REPLY.isRefpost")
          .append("\nWHERE REPLY.id = ")
          .append('?').append(args.size() + 1);
      // The placeholder number is taken from args.size() + 1 before the add, so with an empty list
      // it is ?1 and binds to the first argument. Any condition appended later must keep this
      // compute-then-add order.
      args.add(selectedReply);
      sb.append(" ORDER BY REPLY.id, REPLY.inProfile, REPLY.hashTag, REPLY.isRefpost, REPLY.createdAt, EMOJI_REPLY.position");
      // The table set names both tables the query reads, keeps insertion order through
      // LinkedHashSet and is wrapped as unmodifiable.
      return new SqlQuery(sb.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("REPLY", "EMOJI_REPLY"))));
    }
    /**
     * Pairs this query's Creator with an emoji factory and a Combiner to make the row mapper; the
     * mapper reads creator from this instance.
     */
    public <T2 extends EmojiReplyModel, R extends JoinedReply<T, T2>> ReplyRowMapper<T, T2, R> join(Combiner<T, T2, R> combiner, EmojiReplyModel.Factory<T2> emojiMapper) {
      return new ReplyRowMapper<>(combiner, this, emojiMapper);
    }
  }

  /**
   * Merges one reply with its joined emoji row, which is null when the reply has no emoji.
   */
  interface Combiner<T1 extends Reply2, T2 extends EmojiReplyModel, T extends JoinedReply<T1,T2>> {
    T combine(T1 reply, T2 emojiReply);
  }
  /**
   * Cursor mapper for the select built by ReplyQuery, producing one combined value per cursor row.
   */
  final class ReplyRowMapper<T1 extends Reply2, T2 extends EmojiReplyModel, T extends JoinedReply<T1,T2>> implements CursorMapper<T> {
    private final Combiner<T1, T2, T> combiner;
    private final EmojiReplyModel.Factory<T2> emojiMapper;
    private final ReplyQuery<T1> queries;

    public ReplyRowMapper(Combiner<T1, T2, T> combiner, ReplyQuery<T1> queries, EmojiReplyModel.Factory<T2> emojiMapper) {
      this.combiner = combiner;
      this.queries = queries;
      this.emojiMapper = emojiMapper;
    }

    @Override
    public T map(Cursor cursor) {
      // Relies on SELECT * putting REPLY's 51 columns first (indexes 0 to 50) and EMOJI_REPLY's
      // after them (51 to 58). Integer flags become booleans by comparing with 1, so any stored
      // value other than 1 reads as false. Only columns wrapped in isNull may come back null. A
      // null column 51 means the left join found no emoji row; the emoji factory is then skipped
      // and the Combiner gets null. For example, a reply with two emoji rows gives two cursor
      // rows, each with a freshly created reply paired with a different emoji.
      return combiner.combine(
          queries.creator.create(
              cursor.getString(0),
              cursor.getInt(1) == 1,
              cursor.getString(2),
              cursor.getString(3),
              cursor.getString(4),
              cursor.getInt(5) == 1,
              cursor.getInt(6) == 1,
              cursor.getString(7),
              cursor.isNull(8) ? null : cursor.getString(8),
              cursor.getInt(9) == 1,
              cursor.isNull(10) ? null : cursor.getString(10),
              cursor.getString(11),
              cursor.getString(12),
              cursor.getString(13),
              cursor.getInt(14) == 1,
              cursor.getInt(15) == 1,
              cursor.getInt(16) == 1,
              cursor.getInt(17) == 1,
              cursor.getInt(18) == 1,
              cursor.getInt(19) == 1,
              cursor.getInt(20) == 1,
              cursor.getInt(21) == 1,
              cursor.getLong(22),
              cursor.getLong(23),
              cursor.isNull(24) ? null : cursor.getString(24),
              cursor.isNull(25) ? null : cursor.getString(25),
              cursor.isNull(26) ? null : cursor.getString(26),
              cursor.isNull(27) ? null : cursor.getString(27),
              cursor.isNull(28) ? null : cursor.getString(28),
              cursor.getInt(29),
              cursor.getInt(30),
              cursor.getInt(31) == 1,
              cursor.getInt(32) == 1,
              cursor.isNull(33) ? null : cursor.getString(33),
              cursor.isNull(34) ? null : cursor.getString(34),
              cursor.getInt(35) == 1,
              cursor.isNull(36) ? null : cursor.getString(36),
              cursor.isNull(37) ? null : cursor.getString(37),
              cursor.isNull(38) ? null : cursor.getString(38),
              cursor.isNull(39) ? null : cursor.getString(39),
              cursor.getInt(40) == 1,
              cursor.getInt(41) == 1,
              cursor.isNull(42) ? null : cursor.getString(42),
              cursor.isNull(43) ? null : cursor.getString(43),
              cursor.isNull(44) ? null : cursor.getString(44),
              cursor.isNull(45) ? null : cursor.getString(45),
              cursor.isNull(46) ? null : cursor.getString(46),
              cursor.isNull(47) ? null : cursor.getString(47),
              cursor.isNull(48) ? null : cursor.getString(48),
              cursor.getLong(49),
              cursor.getInt(50) == 1
          ),
          !cursor.isNull(51) ?
              emojiMapper.creator.create(
                  cursor.getInt(51),
                  cursor.getString(52),
                  cursor.getInt(53),
                  cursor.getInt(54) == 1,
                  cursor.getString(55),
                  cursor.getInt(56) == 1,
                  cursor.getString(57),
                  cursor.getInt(58) == 1
              ) : null
      );
    }
  }
  /**
   * Combined value built by a Combiner, exposing the reply and emoji halves under their table
   * names.
   */
  interface JoinedReply<T1 extends Reply2, T2 extends EmojiReplyModel> {

    T1 REPLY();
    T2 EMOJI_REPLY();

  }
  /**
   * The 51 placeholders map in order to bind positions 1 to 51, which are cursor indexes 0 to 50
   * shifted by one. OR IGNORE makes SQLite skip a row that violates a uniqueness constraint and
   * leave the stored row as it was.
   */
  final class ReplyInsert extends CompiledInsert.InsertStatement {
    public ReplyInsert(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("INSERT OR IGNORE INTO REPLY VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
    }

    /**
     * Flags are stored as 1 or 0. Arguments checked for null are bound as SQL NULL, and the rest
     * go straight to bindString. Android's bindString throws IllegalArgumentException on null, so
     * id, hashTag, commentId, postId, groupId, ownerId, ownerName and ownerAvatar must be
     * non-null.
     */
    public void bind(String id, boolean inProfile, String hashTag, String commentId, String postId, boolean postedByPage, boolean textExpanded, String groupId, String pageId, boolean pageIsVerified, String eventId, String ownerId, String ownerName, String ownerAvatar, boolean isNSFWAvatar, boolean local, boolean pending, boolean canEmojify, boolean attachmentHasLocalUrls, boolean canRemove, boolean canEdit, boolean currentUserPost, long createdAt, long editedAt, String textPlain, String photoId, String photoName, String photoMime, String photoUrl, int photoHeight, int photoWidth, boolean photoIsAnimated, boolean hasPhoto, String audioUrl, String audioDuration, boolean hasAudio, String linkUrl, String linkTitle, String linkDescription, String linkThumbnail, boolean hasLink, boolean linkThumbnailExists, String stickerPackage, String stickerId, String documentName, String documentExtension, String documentUrl, String documentWebUrl, String documentSize, long documentLongSize, boolean isRefpost) {
      statement.bindString(1, id);
      statement.bindLong(2, inProfile ? 1 : 0);
      statement.bindString(3, hashTag);
      statement.bindString(4, commentId);
      statement.bindString(5, postId);
      statement.bindLong(6, postedByPage ? 1 : 0);
      statement.bindLong(7, textExpanded ? 1 : 0);
      statement.bindString(8, groupId);
      if (pageId == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, pageId);
      }
      statement.bindLong(10, pageIsVerified ? 1 : 0);
      if (eventId == null) {
        statement.bindNull(11);
      } else {
        statement.bindString(11, eventId);
      }
      statement.bindString(12, ownerId);
      statement.bindString(13, ownerName);
      statement.bindString(14, ownerAvatar);
      statement.bindLong(15, isNSFWAvatar ? 1 : 0);
      statement.bindLong(16, local ? 1 : 0);
      statement.bindLong(17, pending ? 1 : 0);
      statement.bindLong(18, canEmojify ? 1 : 0);
      statement.bindLong(19, attachmentHasLocalUrls ? 1 : 0);
      statement.bindLong(20, canRemove ? 1 : 0);
      statement.bindLong(21, canEdit ? 1 : 0);
      statement.bindLong(22, currentUserPost ? 1 : 0);
      statement.bindLong(23, createdAt);
      statement.bindLong(24, editedAt);
      if (textPlain == null) {
        statement.bindNull(25);
      } else {
        statement.bindString(25, textPlain);
      }
      if (photoId == null) {
        statement.bindNull(26);
      } else {
        statement.bindString(26, photoId);
      }
      if (photoName == null) {
        statement.bindNull(27);
      } else {
        statement.bindString(27, photoName);
      }
      if (photoMime == null) {
        statement.bindNull(28);
      } else {
        statement.bindString(28, photoMime);
      }
      if (photoUrl == null) {
        statement.bindNull(29);
      } else {
        statement.bindString(29, photoUrl);
      }
      // Height is bound before width to follow the column order, which is the reverse of the
      // accessor order in the interface.
      statement.bindLong(30, photoHeight);
      statement.bindLong(31, photoWidth);
      statement.bindLong(32, photoIsAnimated ? 1 : 0);
      statement.bindLong(33, hasPhoto ? 1 : 0);
      if (audioUrl == null) {
        statement.bindNull(34);
      } else {
        statement.bindString(34, audioUrl);
      }
      if (audioDuration == null) {
        statement.bindNull(35);
      } else {
        statement.bindString(35, audioDuration);
      }
      statement.bindLong(36, hasAudio ? 1 : 0);
      if (linkUrl == null) {
        statement.bindNull(37);
      } else {
        statement.bindString(37, linkUrl);
      }
      if (linkTitle == null) {
        statement.bindNull(38);
      } else {
        statement.bindString(38, linkTitle);
      }
      if (linkDescription == null) {
        statement.bindNull(39);
      } else {
        statement.bindString(39, linkDescription);
      }
      if (linkThumbnail == null) {
        statement.bindNull(40);
      } else {
        statement.bindString(40, linkThumbnail);
      }
      statement.bindLong(41, hasLink ? 1 : 0);
      statement.bindLong(42, linkThumbnailExists ? 1 : 0);
      if (stickerPackage == null) {
        statement.bindNull(43);
      } else {
        statement.bindString(43, stickerPackage);
      }
      if (stickerId == null) {
        statement.bindNull(44);
      } else {
        statement.bindString(44, stickerId);
      }
      if (documentName == null) {
        statement.bindNull(45);
      } else {
        statement.bindString(45, documentName);
      }
      if (documentExtension == null) {
        statement.bindNull(46);
      } else {
        statement.bindString(46, documentExtension);
      }
      if (documentUrl == null) {
        statement.bindNull(47);
      } else {
        statement.bindString(47, documentUrl);
      }
      if (documentWebUrl == null) {
        statement.bindNull(48);
      } else {
        statement.bindString(48, documentWebUrl);
      }
      if (documentSize == null) {
        statement.bindNull(49);
      } else {
        statement.bindString(49, documentSize);
      }
      statement.bindLong(50, documentLongSize);
      statement.bindLong(51, isRefpost ? 1 : 0);
    }
  }
  /**
   * Rewrites the avatar on every reply by that owner within the group, whatever the reply id.
   */
  final class OwnerAvatarUpdater extends CompiledInsert.UpdateStatement {
    public OwnerAvatarUpdater(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("UPDATE REPLY SET ownerAvatar = ? WHERE groupId = ? AND ownerId = ?"));
    }

    /**
     * All three values go to bindString without a null check, so none may be null.
     */
    public void bind(String ownerAvatar, String groupId, String ownerId) {
      statement.bindString(1, ownerAvatar);
      statement.bindString(2, groupId);
      statement.bindString(3, ownerId);
    }
  }
  /**
   * Matches on id alone, so it removes every stored variant of that reply across inProfile,
   * hashTag and isRefpost.
   */
  final class DeleteById extends CompiledInsert.DeleteStatement {
    public DeleteById(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("DELETE FROM REPLY WHERE id = ?"));
    }

    public void bind(String id) {
      statement.bindString(1, id);
    }
  }
  /**
   * Removes every reply by the given owner, across all groups.
   */
  final class DeleteByOwner extends CompiledInsert.DeleteStatement {
    public DeleteByOwner(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("DELETE FROM REPLY WHERE ownerId = ?"));
    }

    public void bind(String ownerId) {
      statement.bindString(1, ownerId);
    }
  }
  /**
   * Updates by id alone, so every row sharing the id gets the new text and edit time; a null text
   * sets the column to NULL.
   */
  final class EditedTextUpdater extends CompiledInsert.UpdateStatement {
    public EditedTextUpdater(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("UPDATE REPLY SET editedAt = ?, textPlain =? WHERE id = ?"));
    }

    public void bind(long editedAt, String textPlain, String id) {
      statement.bindLong(1, editedAt);
      if (textPlain == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, textPlain);
      }
      statement.bindString(3, id);
    }
  }
  /**
   * Targets one reply by the same four-part key that the select's join uses, so other variants of
   * the same id keep their own expanded state.
   */
  final class TextExpandedUpdater extends CompiledInsert.UpdateStatement {
    public TextExpandedUpdater(SQLiteDatabase database) {
      super("REPLY", database.compileStatement("UPDATE REPLY set textExpanded = ? WHERE id = ? AND inProfile = ? AND hashTag = ? AND isRefpost = ?"));
    }

    /**
     * The two flags are bound as 1 or 0 to match the integer values that map compares with 1.
     */
    public void bind(boolean textExpanded, String id, boolean inprofile, String hashTag, boolean isRefpost) {
      statement.bindLong(1, textExpanded ? 1 : 0);
      statement.bindString(2, id);
      statement.bindLong(3, inprofile ? 1 : 0);
      statement.bindString(4, hashTag);
      statement.bindLong(5, isRefpost ? 1 : 0);
    }
  }
}
