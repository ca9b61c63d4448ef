/*
 * Declares the COMMENT table's row contract and the SQL helpers that read and write it. Compiled
 * statements insert or replace a full comment row and update or delete single fields, each bound
 * by 1-based parameter index. CommentQuery builds one SELECT that left-joins a comment with its
 * replies, its emoji rows and its replies' emoji rows. CommentRowMapper then turns each cursor row
 * into a CommentJoinRow by slicing the 119 result columns into four factory calls. The column
 * order of COMMENT, the insert bind positions, the factory argument order and the mapper's cursor
 * indices must all agree, so adding or moving a column means changing all four together.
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
 * Each accessor returns one COMMENT column. Booleans come from integer 1 or 0 columns, and the
 * other types keep the SQL type they are stored with.
 */
public interface CommentModel {

    String id();

    boolean attachmentHasLocalUrls();

    String audioDuration();

    String audioUrl();

    int repliesCount();

    boolean canEdit();

    boolean canEmojify();

    String documentExtension();

    String documentName();

    boolean canRemove();

    String documentSize();

    String documentUrl();

    String documentWebUrl();

    String eventId();

    boolean follows();

    boolean hasAudio();

    boolean hasLink();

    boolean hasPhoto();

    boolean inProfile();

    boolean isNSFWAvatar();

    boolean isRefpost();

    boolean linkThumbnailExists();

    boolean local();

    long createdAt();

    long editedAt();

    String linkDescription();

    String linkThumbnail();

    String linkTitle();

    String linkUrl();

    String groupId();

    int photoHeight();

    int photoWidth();

    boolean pageIsVerified();

    boolean pending();

    String photoId();

    String photoMime();

    boolean photoIsAnimated();

    String photoName();

    String photoUrl();

    String ownerAvatar();

    String ownerId();

    boolean postedByPage();

    boolean textExpanded();

    String ownerName();

    String pageId();

    String postId();

    String stickerId();

    String stickerPackage();

    String textPlain();

    String hashTag();

    long documentLongSize();

    boolean currentUserPost();

    /**
     * Writes one complete comment row through a VALUES list with no column names. Each of the 52
     * placeholders therefore lands in the table's declared column order, and bind position n must
     * hold column n. Under OR REPLACE, a row that clashes with an existing one on a unique or
     * primary key is replaced rather than rejected.
     */
    final class InsertCommentStatement extends CompiledInsert.InsertStatement {
        public InsertCommentStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "INSERT OR REPLACE INTO COMMENT values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
        }

        /**
         * Booleans are stored as 1 or 0. Some strings are bound with bindString and no null check:
         * id, hashTag, postId, groupId, ownerId, ownerName and ownerAvatar.
         * These must be non-null, because SQLiteProgram.bindString throws IllegalArgumentException
         * on null. The other strings are stored as SQL NULL when null.
         */
        public void bind(String id, boolean inProfile, String hashTag, String postId,
                         int repliesCount, boolean postedByPage, boolean textExpanded, String groupId,
                         String pageId, boolean pageIsVerified, String eventId, String ownerId,
                         String ownerName, String ownerAvatar, boolean isNSFWAvatar, boolean local, boolean pending,
                         boolean canEmojify, boolean attachmentHasLocalUrls, boolean canRemove, boolean canEdit,
                         boolean follows, boolean currentUserPost, long createdAt, long editedAt,
                         String textPlain, String photoId, String photoName, String photoMime,
                         String photoUrl, int photoHeight, int photoWidth, boolean photoIsAnimated, boolean hasPhoto,
                         String audioUrl, String audioDuration, boolean hasAudio, String linkUrl, String linkTitle,
                         String linkDescription, String linkThumbnail, boolean hasLink, boolean linkThumbnailExists,
                         String stickerPackage, String stickerId, String documentName, String documentExtension, String documentUrl,
                         String documentWebUrl, String documentSize, long documentLongSize, boolean isRefpost) {
            // Positions are 1-based here but 0-based in CommentRowMapper.map, so column n is read
            // back at index n-1. For example, createdAt is bound at 24 and read with getLong(23).
            this.statement.bindString(1, id);
            this.statement.bindLong(2, inProfile ? 1L : 0L);
            this.statement.bindString(3, hashTag);
            this.statement.bindString(4, postId);
            // The int is widened to long. CommentRowMapper reads it back with getInt(4), so counts
            // stay in int range.
            this.statement.bindLong(5, repliesCount);
            this.statement.bindLong(6, postedByPage ? 1L : 0L);
            this.statement.bindLong(7, textExpanded ? 1L : 0L);
            this.statement.bindString(8, groupId);
            if (pageId == null) {
                this.statement.bindNull(9);
            } else {
                this.statement.bindString(9, pageId);
            }
            this.statement.bindLong(10, pageIsVerified ? 1L : 0L);
            if (eventId == null) {
                this.statement.bindNull(11);
            } else {
                this.statement.bindString(11, eventId);
            }
            this.statement.bindString(12, ownerId);
            this.statement.bindString(13, ownerName);
            this.statement.bindString(14, ownerAvatar);
            this.statement.bindLong(15, isNSFWAvatar ? 1L : 0L);
            this.statement.bindLong(16, local ? 1L : 0L);
            this.statement.bindLong(17, pending ? 1L : 0L);
            this.statement.bindLong(18, canEmojify ? 1L : 0L);
            this.statement.bindLong(19, attachmentHasLocalUrls ? 1L : 0L);
            this.statement.bindLong(20, canRemove ? 1L : 0L);
            this.statement.bindLong(21, canEdit ? 1L : 0L);
            this.statement.bindLong(22, follows ? 1L : 0L);
            this.statement.bindLong(23, currentUserPost ? 1L : 0L);
            // Both timestamps are stored as raw long values, and no unit conversion happens here
            // or in the mapper.
            this.statement.bindLong(24, createdAt);
            this.statement.bindLong(25, editedAt);
            if (textPlain == null) {
                this.statement.bindNull(26);
            } else {
                this.statement.bindString(26, textPlain);
            }
            if (photoId == null) {
                this.statement.bindNull(27);
            } else {
                this.statement.bindString(27, photoId);
            }
            if (photoName == null) {
                this.statement.bindNull(28);
            } else {
                this.statement.bindString(28, photoName);
            }
            if (photoMime == null) {
                this.statement.bindNull(29);
            } else {
                this.statement.bindString(29, photoMime);
            }
            if (photoUrl == null) {
                this.statement.bindNull(30);
            } else {
                this.statement.bindString(30, photoUrl);
            }
            // Height comes before width at 31 and 32, the reverse of the usual width-height
            // pairing. Swapping them silently swaps the dimensions read back at getInt(30) and
            // getInt(31).
            this.statement.bindLong(31, photoHeight);
            this.statement.bindLong(32, photoWidth);
            this.statement.bindLong(33, photoIsAnimated ? 1L : 0L);
            this.statement.bindLong(34, hasPhoto ? 1L : 0L);
            if (audioUrl == null) {
                this.statement.bindNull(35);
            } else {
                this.statement.bindString(35, audioUrl);
            }
            if (audioDuration == null) {
                this.statement.bindNull(36);
            } else {
                this.statement.bindString(36, audioDuration);
            }
            this.statement.bindLong(37, hasAudio ? 1L : 0L);
            if (linkUrl == null) {
                this.statement.bindNull(38);
            } else {
                this.statement.bindString(38, linkUrl);
            }
            if (linkTitle == null) {
                this.statement.bindNull(39);
            } else {
                this.statement.bindString(39, linkTitle);
            }
            if (linkDescription == null) {
                this.statement.bindNull(40);
            } else {
                this.statement.bindString(40, linkDescription);
            }
            if (linkThumbnail == null) {
                this.statement.bindNull(41);
            } else {
                this.statement.bindString(41, linkThumbnail);
            }
            this.statement.bindLong(42, hasLink ? 1L : 0L);
            this.statement.bindLong(43, linkThumbnailExists ? 1L : 0L);
            if (stickerPackage == null) {
                this.statement.bindNull(44);
            } else {
                this.statement.bindString(44, stickerPackage);
            }
            if (stickerId == null) {
                this.statement.bindNull(45);
            } else {
                this.statement.bindString(45, stickerId);
            }
            if (documentName == null) {
                this.statement.bindNull(46);
            } else {
                this.statement.bindString(46, documentName);
            }
            if (documentExtension == null) {
                this.statement.bindNull(47);
            } else {
                this.statement.bindString(47, documentExtension);
            }
            if (documentUrl == null) {
                this.statement.bindNull(48);
            } else {
                this.statement.bindString(48, documentUrl);
            }
            if (documentWebUrl == null) {
                this.statement.bindNull(49);
            } else {
                this.statement.bindString(49, documentWebUrl);
            }
            if (documentSize == null) {
                this.statement.bindNull(50);
            } else {
                this.statement.bindString(50, documentSize);
            }
            // documentLongSize is stored next to documentSize at 50. The string form may be NULL,
            // while the long is always written.
            this.statement.bindLong(51, documentLongSize);
            this.statement.bindLong(52, isRefpost ? 1L : 0L);
        }
    }

    /**
     * Removes every row with this id, whatever its inProfile, hashTag or isRefpost values, so all
     * copies of a comment go at once.
     */
    final class DeleteByIdStatement extends CompiledInsert.DeleteStatement {
        public DeleteByIdStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "DELETE FROM COMMENT WHERE id= ?"));
        }

        public void bind(String id) {
            this.statement.bindString(1, id);
        }
    }

    /**
     * Deletes all comments by one owner across every group and post, because only ownerId is
     * matched.
     */
    final class DeleteByOwnerStatement extends CompiledInsert.DeleteStatement {
        public DeleteByOwnerStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "DELETE FROM COMMENT WHERE ownerId = ?"));
        }

        public void bind(String ownerId) {
            this.statement.bindString(1, ownerId);
        }
    }

    /**
     * Changes text and edit time on every row sharing the id. A null textPlain clears the stored
     * text to SQL NULL, and editedAt is always overwritten.
     */
    final class UpdateEditedTextStatement extends CompiledInsert.UpdateStatement {
        public UpdateEditedTextStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "UPDATE COMMENT SET editedAt = ?, textPlain =? WHERE id = ?"));
        }

        public void bind(long editedAt, String textPlain, String id) {
            this.statement.bindLong(1, editedAt);
            if (textPlain == null) {
                this.statement.bindNull(2);
            } else {
                this.statement.bindString(2, textPlain);
            }
            this.statement.bindString(3, id);
        }
    }

    /**
     * Sets the stored count directly on all rows with the id. The value is not recomputed from
     * REPLY rows.
     */
    final class UpdateRepliesCountStatement extends CompiledInsert.UpdateStatement {
        public UpdateRepliesCountStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "UPDATE COMMENT SET repliesCount = ? WHERE id = ?"));
        }

        public void bind(int repliesCount, String id) {
            this.statement.bindLong(1, repliesCount);
            this.statement.bindString(2, id);
        }
    }

    final class UpdateFollowsStatement extends CompiledInsert.UpdateStatement {
        public UpdateFollowsStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "UPDATE COMMENT SET follows = ? WHERE id = ?"));
        }

        public void bind(boolean follows, String id) {
            this.statement.bindLong(1, follows ? 1L : 0L);
            this.statement.bindString(2, id);
        }
    }

    /**
     * Scoped to one group: the same owner's comments in other groups keep their old avatar. All
     * three values are bound with bindString, so none may be null.
     */
    final class UpdateOwnerAvatarStatement extends CompiledInsert.UpdateStatement {
        public UpdateOwnerAvatarStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "UPDATE COMMENT SET ownerAvatar = ? WHERE groupId = ? AND ownerId = ?"));
        }

        public void bind(String ownerAvatar, String groupId, String ownerId) {
            this.statement.bindString(1, ownerAvatar);
            this.statement.bindString(2, groupId);
            this.statement.bindString(3, ownerId);
        }
    }

    /**
     * Matches all four key fields, so only one copy of a comment changes. The same id can exist
     * once per inProfile, hashTag and isRefpost combination. The booleans are compared as 1 or 0,
     * the same way InsertCommentStatement stores them.
     */
    final class UpdateTextExpandedStatement extends CompiledInsert.UpdateStatement {
        public UpdateTextExpandedStatement(SQLiteDatabase database) {
            super("COMMENT", database.compileStatement(
                    "UPDATE COMMENT SET textExpanded = ? WHERE id = ? AND inProfile = ? AND hashTag = ? AND isRefpost = ?"));
        }

        public void bind(boolean textExpanded, String id, boolean inProfile, String hashTag, boolean isRefpost) {
            this.statement.bindLong(1, textExpanded ? 1L : 0L);
            this.statement.bindString(2, id);
            this.statement.bindLong(3, inProfile ? 1L : 0L);
            this.statement.bindString(4, hashTag);
            this.statement.bindLong(5, isRefpost ? 1L : 0L);
        }
    }

    /**
     * One joined result row. REPLY, EMOJI_COMMENT and EMOJI_REPLY are null when the left joins
     * found no match, while COMMENT is always built.
     */
    interface CommentJoinRow<T1 extends CommentModel, T2 extends Reply2, T3 extends EmojiCommentModel, T4 extends
            EmojiReplyModel> {

        T1 COMMENT();

        T2 REPLY();

        T3 EMOJI_COMMENT();

        T4 EMOJI_REPLY();
    }

    /**
     * The argument order is the COMMENT column order. CommentRowMapper.map passes cursor indices 0
     * to 51 in exactly this sequence.
     */
    interface CommentFactory<T extends CommentModel> {

        T create(String id, boolean inProfile, String hashTag, String postId,
                 int repliesCount, boolean postedByPage, boolean textExpanded, String groupId,
                 String pageId, boolean pageIsVerified, String eventId, String ownerId,
                 String ownerName, String ownerAvatar, boolean isNSFWAvatar, boolean local, boolean pending,
                 boolean canEmojify, boolean attachmentHasLocalUrls, boolean canRemove, boolean canEdit,
                 boolean follows, boolean currentUserPost, long createdAt, long editedAt,
                 String textPlain, String photoId, String photoName, String photoMime,
                 String photoUrl, int photoHeight, int photoWidth, boolean photoIsAnimated, boolean hasPhoto,
                 String audioUrl, String audioDuration, boolean hasAudio, String linkUrl, String linkTitle,
                 String linkDescription, String linkThumbnail, boolean hasLink, boolean linkThumbnailExists,
                 String stickerPackage, String stickerId, String documentName, String documentExtension, String documentUrl,
                 String documentWebUrl, String documentSize, long documentLongSize, boolean isRefpost);
    }

    /**
     * Holds the factory that CommentRowMapper uses to build the comment part of each row.
     */
    final class CommentQuery<T extends CommentModel> {
        public final CommentFactory<T> factory;

        public CommentQuery(CommentFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The result has one row per combination of reply, comment emoji and that reply's emoji.
         * For a comment with 2 replies, 3 emoji rows and 1 emoji per reply, that gives 2 × 3 × 1 =
         * 6 rows, each repeating the comment. A comment with no replies or emojis still gives 1
         * row, with NULL in the joined columns. Callers must group the rows back into one comment.
         */
        public SqlQuery query(String _id) {
            final List<String> _args = new ArrayList<String>();
            StringBuilder _sql = new StringBuilder();
            _sql.append("SELECT * FROM COMMENT\n");
            // Joins on inProfile, hashTag and isRefpost as well as the id. Each copy of a comment
            // therefore picks up only the replies stored with the same three values.
            _sql.append("LEFT JOIN REPLY on REPLY.commentId = COMMENT.id AND COMMENT.inProfile = REPLY.inProfile AND" +
                    " COMMENT.hashTag = REPLY.hashTag AND COMMENT.isRefpost = REPLY.isRefpost\n");
            _sql.append("LEFT JOIN EMOJI_COMMENT on EMOJI_COMMENT.commentId = COMMENT.id AND COMMENT.inProfile = " +
                    "EMOJI_COMMENT.inProfile AND COMMENT.hashTag = EMOJI_COMMENT.hashTag AND COMMENT.isRefpost = " +
                    "EMOJI_COMMENT.isRefpost\n");
            // Joins EMOJI_REPLY to REPLY, not to COMMENT. When a comment has no reply, these
            // columns are NULL too.
            _sql.append("LEFT JOIN EMOJI_REPLY on EMOJI_REPLY.replyId = REPLY.id AND EMOJI_REPLY.inProfile = REPLY." +
                    "inProfile AND EMOJI_REPLY.hashTag = REPLY.hashTag AND EMOJI_REPLY.isRefpost = REPLY.isRefpost\n");
            // Only the id is filtered. When several copies of the comment exist, all of them are
            // returned, and the ORDER BY keeps each copy's rows together.
            _sql.append("WHERE COMMENT.id = ");
            _sql.append("?");
            // Appending the digit after "?" produces "?1", SQLite's numbered parameter. It binds
            // to the first entry of _args, which is _id.
            _sql.append(1);
            _args.add(_id);
            // Rows are sorted by the comment key, then by reply time, then by emoji position.
            // Grouping code can rely on a copy's rows being adjacent and replies arriving oldest
            // first.
            _sql.append(" ORDER BY COMMENT.id, COMMENT.inProfile,COMMENT.hashTag,COMMENT.isRefpost, REPLY.createdAt," +
                    " EMOJI_COMMENT.position, EMOJI_REPLY.position");
            // Besides the SQL and its arguments, the query carries the four table names it reads,
            // kept in join order in an unmodifiable set.
            return new SqlQuery(_sql.toString(), _args.toArray(new String[_args.size()]),
                    Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("COMMENT", "REPLY",
                            "EMOJI_COMMENT", "EMOJI_REPLY"))));
        }

        /**
         * Ties this query's comment factory to the reply, emoji-comment and emoji-reply factories
         * and to the creator, producing one cursor mapper for the joined query.
         */
        public <T2 extends Reply2, T3 extends EmojiCommentModel, T4 extends EmojiReplyModel, R extends CommentJoinRow<T, T2, T3,
                T4>> CommentRowMapper<T, T2, T3, T4, R> withMapper(
                CommentCreator<T, T2, T3, T4, R> creator, Reply2.ReplyQuery<T2> replyFactory,
                EmojiCommentModel.Factory<T3> emojiCommentFactory, EmojiReplyModel.Factory<T4> emojiReplyFactory) {
            return new CommentRowMapper<T, T2, T3, T4, R>(creator, this, replyFactory, emojiCommentFactory,
                    emojiReplyFactory);
        }
    }

    /**
     * Expects the cursor laid out by CommentQuery.query's SELECT *: COMMENT at 0 to 51, REPLY at
     * 52 to 102, EMOJI_COMMENT at 103 to 110 and EMOJI_REPLY at 111 to 118.
     */
    final class CommentRowMapper<T1 extends CommentModel, T2 extends Reply2, T3 extends EmojiCommentModel, T4 extends
            EmojiReplyModel, T extends CommentJoinRow<T1, T2, T3, T4>> implements CursorMapper<T> {

        private final CommentQuery<T1> query;
        private final CommentCreator<T1, T2, T3, T4, T> creator;
        private final Reply2.ReplyQuery<T2> replyFactory;
        private final EmojiCommentModel.Factory<T3> emojiCommentFactory;
        private final EmojiReplyModel.Factory<T4> emojiReplyFactory;

        public CommentRowMapper(CommentCreator<T1, T2, T3, T4, T> creator, CommentQuery<T1> query, Reply2
                .ReplyQuery<T2> replyFactory, EmojiCommentModel.Factory<T3> emojiCommentFactory, EmojiReplyModel
                .Factory<T4> emojiReplyFactory) {
            this.creator = creator;
            this.query = query;
            this.replyFactory = replyFactory;
            this.emojiCommentFactory = emojiCommentFactory;
            this.emojiReplyFactory = emojiReplyFactory;
        }

        @Override
        public T map(Cursor cursor) {

            // Booleans are read as getInt(i) == 1, so any stored value other than 1 becomes false.
            // Nullable text columns are checked with isNull first. A NULL at 52, 103 or 111, the
            // first column of each joined table, is taken to mean the join found no match, and
            // that part becomes null. The reply block has 51 columns with its own argument order,
            // so its indices do not mirror the comment's.
            return creator.create(query.factory.create(cursor.getString(0), cursor.getInt(1) == 1, cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5) == 1, cursor.getInt(6) == 1, cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.getInt(9) == 1, cursor.isNull(10) ? null : cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getInt(14) == 1, cursor.getInt(15) == 1, cursor.getInt(16) == 1, cursor.getInt(17) == 1, cursor.getInt(18) == 1, cursor.getInt(19) == 1, cursor.getInt(20) == 1, cursor.getInt(21) == 1, cursor.getInt(22) == 1, cursor.getLong(23), cursor.getLong(24), cursor.isNull(25) ? null : cursor.getString(25), cursor.isNull(26) ? null : cursor.getString(26), cursor.isNull(27) ? null : cursor.getString(27), cursor.isNull(28) ? null : cursor.getString(28), cursor.isNull(29) ? null : cursor.getString(29), cursor.getInt(30), cursor.getInt(31), cursor.getInt(32) == 1, cursor.getInt(33) == 1, cursor.isNull(34) ? null : cursor.getString(34), cursor.isNull(35) ? null : cursor.getString(35), cursor.getInt(36) == 1, cursor.isNull(37) ? null : cursor.getString(37), cursor.isNull(38) ? null : cursor.getString(38), cursor.isNull(39) ? null : cursor.getString(39), cursor.isNull(40) ? null : cursor.getString(40), cursor.getInt(41) == 1, cursor.getInt(42) == 1, cursor.isNull(43) ? null : cursor.getString(43), cursor.isNull(44) ? null : cursor.getString(44), cursor.isNull(45) ? null : cursor.getString(45), cursor.isNull(46) ? null : cursor.getString(46), cursor.isNull(47) ? null : cursor.getString(47), cursor.isNull(48) ? null : cursor.getString(48), cursor.isNull(49) ? null : cursor.getString(49), cursor.getLong(50), cursor.getInt(51) == 1),
                    cursor.isNull(52) ? null : replyFactory.creator.create(cursor.getString(52), cursor.getInt(53) == 1, cursor.getString(54), cursor.getString(55), cursor.getString(56), cursor.getInt(57) == 1, cursor.getInt(58) == 1, cursor.getString(59), cursor.isNull(60) ? null : cursor.getString(60), cursor.getInt(61) == 1, cursor.isNull(62) ? null : cursor.getString(62), cursor.getString(63), cursor.getString(64), cursor.getString(65), cursor.getInt(66) == 1, cursor.getInt(67) == 1, cursor.getInt(68) == 1, cursor.getInt(69) == 1, cursor.getInt(70) == 1, cursor.getInt(71) == 1, cursor.getInt(72) == 1, cursor.getInt(73) == 1, cursor.getLong(74), cursor.getLong(75), cursor.isNull(76) ? null : cursor.getString(76), cursor.isNull(77) ? null : cursor.getString(77), cursor.isNull(78) ? null : cursor.getString(78), cursor.isNull(79) ? null : cursor.getString(79), cursor.isNull(80) ? null : cursor.getString(80), cursor.getInt(81), cursor.getInt(82), cursor.getInt(83) == 1, cursor.getInt(84) == 1, cursor.isNull(85) ? null : cursor.getString(85), cursor.isNull(86) ? null : cursor.getString(86), cursor.getInt(87) == 1, cursor.isNull(88) ? null : cursor.getString(88), cursor.isNull(89) ? null : cursor.getString(89), cursor.isNull(90) ? null : cursor.getString(90), cursor.isNull(91) ? null : cursor.getString(91), cursor.getInt(92) == 1, cursor.getInt(93) == 1, cursor.isNull(94) ? null : cursor.getString(94), cursor.isNull(95) ? null : cursor.getString(95), cursor.isNull(96) ? null : cursor.getString(96), cursor.isNull(97) ? null : cursor.getString(97), cursor.isNull(98) ? null : cursor.getString(98), cursor.isNull(99) ? null : cursor.getString(99), cursor.isNull(100) ? null : cursor.getString(100), cursor.getLong(101), cursor.getInt(102) == 1),
                    cursor.isNull(103) ? null : emojiCommentFactory.creator.create(cursor.getInt(103), cursor.getString(104), cursor.getInt(105), cursor.getInt(106) == 1, cursor.getString(107), cursor.getInt(108) == 1, cursor.getString(109), cursor.getInt(110) == 1),
                    cursor.isNull(111) ? null : emojiReplyFactory.creator.create(cursor.getInt(111), cursor.getString(112), cursor.getInt(113), cursor.getInt(114) == 1, cursor.getString(115), cursor.getInt(116) == 1, cursor.getString(117), cursor.getInt(118) == 1)
            );
        }
    }

    /**
     * Assembles the final row object from the comment and the possibly-null joined parts that
     * CommentRowMapper builds.
     */
    interface CommentCreator<T1 extends CommentModel, T2 extends Reply2, T3 extends EmojiCommentModel, T4 extends
            EmojiReplyModel, T extends CommentJoinRow<T1, T2, T3, T4>> {
        T create(T1 commentModel, T2 replyModel, T3 emojiCommentModel, T4
                emojiReplyModel);
    }
}
