/*
 * Describes a stored notification row and the SQLite code that reads and writes it. The 51 columns
 * follow the parameter order of NotificationCreator: both cursor mappers read them by 0-based
 * position, and InsertNotificationQuery binds them to 1-based placeholders in the same order.
 * Adding or moving a column therefore means changing the creator, both mappers and the insert
 * together. NotificationAdapters carries the creator and the string adapters for type and context,
 * and is shared by the mappers and the insert. The select left-joins the emoji table, and the
 * joined mapper pairs each notification with its optional emoji row through a caller-supplied
 * joiner.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

public interface NotificationModel {

    /**
     * Every statement below targets this table; the select also joins EMOJI_NOTIFICATION.
     */
    public static final String TABLE_NAME = "NOTIFICATION";

    /**
     * ID is the column matched by both the delete and the visited update.
     */
    public static final String ID = "id";
    public static final String UPDATED_AT = "updatedAt";
    public static final String VISITED = "visited";

    /**
     * The LEFT JOIN keeps notifications that have no EMOJI_NOTIFICATION row and fills that table's
     * columns with null. SELECT * lists the 51 NOTIFICATION columns first, which lets the joined
     * mapper find the emoji columns from position 51. Rows come back with the newest updatedAt
     * first.
     */
    public static final String SELECT_ALL =
            "SELECT * FROM "
                    + TABLE_NAME
                    + "\n"
                    + "LEFT JOIN EMOJI_NOTIFICATION ON EMOJI_NOTIFICATION.notificationId = "
                    + TABLE_NAME
                    + "."
                    + ID
                    + "\n"
                    + "ORDER BY "
                    + TABLE_NAME
                    + "."
                    + UPDATED_AT
                    + " DESC";

    /**
     * The accessors are not declared in column order. Column order is the NotificationCreator
     * parameter order; for example, visited is column 5 and seenRecent is column 6.
     */
    public abstract String id();

    /**
     * Column 1 holds the string typeAdapter produces, and the mappers decode it without a null
     * check.
     */
    public abstract NotificationType notificationType();

    /**
     * Column 2. A null column maps to a null context, and a null context is written back as NULL.
     */
    public abstract NotificationContext notificationContext();

    public abstract long createdAt();

    /**
     * Column 4, the sort key of SELECT_ALL.
     */
    public abstract long updatedAt();

    /**
     * Column 6, read as true only when the stored value is 1.
     */
    public abstract boolean seenRecent();

    /**
     * Column 5, stored as 0 or 1. MarkVisitedQuery sets it to 1 by id.
     */
    public abstract boolean visited();

    public abstract boolean hasPostData();

    public abstract String firstActingUserId();

    public abstract String firstActingUserName();

    public abstract String firstActingUserAvatar();

    public abstract boolean isFirstActingUserAvatarNSFW();

    public abstract String eventId();

    public abstract String eventName();

    public abstract String eventAvatar();

    public abstract boolean eventIsPrivate();

    public abstract String eventPreviewImage();

    public abstract boolean isEventAvatarNSFW();

    /**
     * Column 27. actingUsersNamesCount comes before it, as column 26, even though it is declared
     * after.
     */
    public abstract int actingUsersCount();

    public abstract int actingUsersNamesCount();

    public abstract String actingUsersString();

    public abstract int count();

    public abstract String commentId();

    public abstract String commentSnippet();

    public abstract String postId();

    public abstract String postSnippet();

    public abstract int eventReminderEta();

    public abstract int day();

    public abstract boolean hasImageData();

    public abstract String imageId();

    public abstract String imageName();

    public abstract String imageUrl();

    public abstract boolean isImageUrlNSFW();

    public abstract String mentionType();

    public abstract boolean hasBirthdayData();

    public abstract int month();

    public abstract String messageId();

    public abstract String pageId();

    public abstract String pageName();

    public abstract boolean hasThreadId();

    public abstract String pageProfilePhoto();

    public abstract String pollQuestion();

    public abstract boolean hasCommentData();

    public abstract String postAuthorId();

    public abstract String postAuthorName();

    public abstract String groupId();

    public abstract String groupName();

    public abstract String groupAvatar();

    public abstract int groupColor();

    /**
     * Column 12. replyTo, threadId, mentionType, messageId and pollQuestion are the text columns
     * the mappers turn into null when the stored value is null.
     */
    public abstract String replyTo();

    public abstract String threadId();

    /**
     * Builds a model from one row. The parameters are in column order, so parameter k, counting
     * from 0, is cursor column k and insert placeholder k+1. Example: pollQuestion is column 20
     * and placeholder 21.
     */
    interface NotificationCreator<T extends NotificationModel> {
        T create(
                String id,
                NotificationType notificationType,
                NotificationContext notificationContext,
                long createdAt,
                long updatedAt,
                boolean visited,
                boolean seenRecent,
                boolean hasImageData,
                String imageId,
                String imageName,
                String imageUrl,
                boolean isImageUrlNSFW,
                String replyTo,
                String threadId,
                String mentionType,
                boolean hasThreadId,
                String messageId,
                boolean hasBirthdayData,
                int day,
                int month,
                String pollQuestion,
                int count,
                String firstActingUserId,
                String firstActingUserName,
                String firstActingUserAvatar,
                String actingUsersString,
                int actingUsersNamesCount,
                int actingUsersCount,
                boolean isFirstActingUserAvatarNSFW,
                String eventId,
                String eventName,
                String eventPreviewImage,
                boolean eventIsPrivate,
                String eventAvatar,
                boolean isEventAvatarNSFW,
                int eventReminderEta,
                String pageId,
                String pageName,
                String pageProfilePhoto,
                boolean hasCommentData,
                String commentId,
                String commentSnippet,
                boolean hasPostData,
                String postId,
                String postAuthorId,
                String postAuthorName,
                String postSnippet,
                String groupName,
                int groupColor,
                String groupId,
                String groupAvatar);
    }

    /**
     * Bundles what a row conversion needs: the creator that builds T, and the adapters for the two
     * columns stored as encoded strings, type and context.
     */
    public static final class NotificationAdapters<T extends NotificationModel> {

        public final NotificationCreator<T> creator;
        public final ColumnAdapter<NotificationType, String> typeAdapter;
        public final ColumnAdapter<NotificationContext, String> contextAdapter;

        public NotificationAdapters(
                NotificationCreator<T> creator,
                ColumnAdapter<NotificationType, String> typeAdapter,
                ColumnAdapter<NotificationContext, String> contextAdapter) {
            this.creator = creator;
            this.typeAdapter = typeAdapter;
            this.contextAdapter = contextAdapter;
        }

        /**
         * Builds the select with no bind arguments. The two tables it reads are listed, in order,
         * as an unmodifiable set.
         */
        public SqlQuery selectAll() {
            return new SqlQuery(
                    NotificationModel.SELECT_ALL,
                    new String[0],
                    Collections.unmodifiableSet(
                            new LinkedHashSet<>(
                                    Arrays.asList(
                                            NotificationModel.TABLE_NAME,
                                            "EMOJI_NOTIFICATION"))));
        }

        /**
         * Returns a mapper that uses this creator and these adapters for the notification part,
         * the given factory's creator for the emoji part, and joiner to combine them.
         */
        public <T2 extends EmojiNotification2, R extends NotificationRelations<T, T2>>
                JoinedNotificationCursorMapper<T, T2, R> joinWith(
                        NotificationJoiner<T, T2, R> joiner,
                        EmojiNotification2.Factory<T2> creatorHolder) {
            return new JoinedNotificationCursorMapper<>(joiner, this, creatorHolder);
        }
    }

    /**
     * Turns the row the cursor is positioned on into a T by reading columns 0 to 50 in creator
     * order.
     */
    public static final class NotificationCursorMapper<T extends NotificationModel>
            implements CursorMapper<T> {

        private final NotificationAdapters<T> adapters;

        public NotificationCursorMapper(NotificationAdapters<T> adapters) {
            this.adapters = adapters;
        }

        @Override
        public T map(Cursor cursor) {
            // A boolean is read as getInt(...) == 1, so 0 or any value other than 1 reads as
            // false. Only columns 2, 12, 13, 14, 16 and 20 are checked with isNull; the others are
            // read directly.
            return this.adapters.creator.create(
                    cursor.getString(0),
                    this.adapters.typeAdapter.decode(cursor.getString(1)),
                    cursor.isNull(2)
                            ? null
                            : this.adapters.contextAdapter.decode(cursor.getString(2)),
                    cursor.getLong(3),
                    cursor.getLong(4),
                    cursor.getInt(5) == 1,
                    cursor.getInt(6) == 1,
                    cursor.getInt(7) == 1,
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getInt(11) == 1,
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ? null : cursor.getString(13),
                    cursor.isNull(14) ? null : cursor.getString(14),
                    cursor.getInt(15) == 1,
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.getInt(17) == 1,
                    cursor.getInt(18),
                    cursor.getInt(19),
                    cursor.isNull(20) ? null : cursor.getString(20),
                    cursor.getInt(21),
                    cursor.getString(22),
                    cursor.getString(23),
                    cursor.getString(24),
                    cursor.getString(25),
                    cursor.getInt(26),
                    cursor.getInt(27),
                    cursor.getInt(28) == 1,
                    cursor.getString(29),
                    cursor.getString(30),
                    cursor.getString(31),
                    cursor.getInt(32) == 1,
                    cursor.getString(33),
                    cursor.getInt(34) == 1,
                    cursor.getInt(35),
                    cursor.getString(36),
                    cursor.getString(37),
                    cursor.getString(38),
                    cursor.getInt(39) == 1,
                    cursor.getString(40),
                    cursor.getString(41),
                    cursor.getInt(42) == 1,
                    cursor.getString(43),
                    cursor.getString(44),
                    cursor.getString(45),
                    cursor.getString(46),
                    cursor.getString(47),
                    cursor.getInt(48),
                    cursor.getString(49),
                    cursor.getString(50));
        }
    }

    /**
     * The DELETE is compiled once per instance against the given database.
     */
    public static final class DeleteNotificationQuery extends SqlStatement.DeleteStatement {

        public DeleteNotificationQuery(SQLiteDatabase database) {
            super(
                    NotificationModel.TABLE_NAME,
                    database.compileStatement(
                            "DELETE FROM "
                                    + NotificationModel.TABLE_NAME
                                    + " WHERE "
                                    + NotificationModel.ID
                                    + " = ?"));
        }

        /**
         * Binds id to the only placeholder, replacing any earlier binding; it does not execute the
         * statement.
         */
        public void deleteById(String id) {
            this.statement.bindString(1, id);
        }
    }

    /**
     * The type a joined row maps to: a notification plus its emoji data.
     */
    public interface NotificationRelations<
            T extends NotificationModel, T2 extends EmojiNotification2> {
        T NOTIFICATION();

        T2 EMOJI_NOTIFICATION();
    }

    /**
     * Builds R from the two parts. The joined mapper passes null for emojiNotification when column
     * 51 is null.
     */
    public interface NotificationJoiner<
            T extends NotificationModel,
            T2 extends EmojiNotification2,
            R extends NotificationRelations<T, T2>> {
        R join(T notification, T2 emojiNotification);
    }

    /**
     * Works like NotificationCursorMapper, but also reads the emoji columns that SELECT_ALL places
     * after the 51 notification columns.
     */
    public static final class JoinedNotificationCursorMapper<
                    T1 extends NotificationModel,
                    T2 extends EmojiNotification2,
                    T extends NotificationRelations<T1, T2>>
            implements CursorMapper<T> {

        private final NotificationJoiner<T1, T2, T> joiner;
        private final NotificationAdapters<T1> adapters;
        private final EmojiNotification2.Factory<T2> creatorHolder;

        public JoinedNotificationCursorMapper(
                NotificationJoiner<T1, T2, T> joiner,
                NotificationAdapters<T1> adapters,
                EmojiNotification2.Factory<T2> creatorHolder) {
            this.joiner = joiner;
            this.adapters = adapters;
            this.creatorHolder = creatorHolder;
        }

        @Override
        public T map(Cursor cursor) {
            // Columns 0 to 50 are read exactly as NotificationCursorMapper reads them, so a change
            // there must be made in both mappers. A null column 51 means the LEFT JOIN found no
            // emoji row, and null is passed instead of calling the emoji creator. Otherwise
            // columns 51 to 53 go to that creator as two strings and an int.
            return this.joiner.join(
                    this.adapters.creator.create(
                            cursor.getString(0),
                            this.adapters.typeAdapter.decode(cursor.getString(1)),
                            cursor.isNull(2)
                                    ? null
                                    : this.adapters.contextAdapter.decode(cursor.getString(2)),
                            cursor.getLong(3),
                            cursor.getLong(4),
                            cursor.getInt(5) == 1,
                            cursor.getInt(6) == 1,
                            cursor.getInt(7) == 1,
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11) == 1,
                            cursor.isNull(12) ? null : cursor.getString(12),
                            cursor.isNull(13) ? null : cursor.getString(13),
                            cursor.isNull(14) ? null : cursor.getString(14),
                            cursor.getInt(15) == 1,
                            cursor.isNull(16) ? null : cursor.getString(16),
                            cursor.getInt(17) == 1,
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.isNull(20) ? null : cursor.getString(20),
                            cursor.getInt(21),
                            cursor.getString(22),
                            cursor.getString(23),
                            cursor.getString(24),
                            cursor.getString(25),
                            cursor.getInt(26),
                            cursor.getInt(27),
                            cursor.getInt(28) == 1,
                            cursor.getString(29),
                            cursor.getString(30),
                            cursor.getString(31),
                            cursor.getInt(32) == 1,
                            cursor.getString(33),
                            cursor.getInt(34) == 1,
                            cursor.getInt(35),
                            cursor.getString(36),
                            cursor.getString(37),
                            cursor.getString(38),
                            cursor.getInt(39) == 1,
                            cursor.getString(40),
                            cursor.getString(41),
                            cursor.getInt(42) == 1,
                            cursor.getString(43),
                            cursor.getString(44),
                            cursor.getString(45),
                            cursor.getString(46),
                            cursor.getString(47),
                            cursor.getInt(48),
                            cursor.getString(49),
                            cursor.getString(50)),
                    cursor.isNull(51)
                            ? null
                            : this.creatorHolder.creator.create(
                                    cursor.getString(51),
                                    cursor.getString(52),
                                    cursor.getInt(53)));
        }
    }

    /**
     * Uses INSERT OR REPLACE, so a row that clashes with an existing one on a key or unique
     * constraint replaces it instead of failing. The VALUES list names no columns, so its 51
     * placeholders fill the table's columns in declaration order.
     */
    public static final class InsertNotificationQuery extends SqlStatement.InsertStatement {

        /**
         * Only typeAdapter and contextAdapter are used here, and neither depends on the model
         * type, so any adapters instance will do.
         */
        private final NotificationAdapters<? extends NotificationModel> factory;

        public InsertNotificationQuery(
                SQLiteDatabase database,
                NotificationAdapters<? extends NotificationModel> factory) {
            super(
                    NotificationModel.TABLE_NAME,
                    database.compileStatement(
                            "INSERT OR REPLACE INTO "
                                    + NotificationModel.TABLE_NAME
                                    + " VALUES(\n"
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?,\n"
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?,\n"
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?,\n"
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?,\n"
                                    + "?, ?, ?, ?, ?, ?, ?, ?, ?,\n"
                                    + "?, ?, ?, ?, ?, ?)"));
            this.factory = factory;
        }

        /**
         * Only binds values and does not execute the statement. Every call sets all 51
         * placeholders, so one instance can be rebound for row after row.
         */
        public void bind(
                String id,
                NotificationType notificationType,
                NotificationContext notificationContext,
                long createdAt,
                long updatedAt,
                boolean visited,
                boolean seenRecent,
                boolean hasImageData,
                String imageId,
                String imageName,
                String imageUrl,
                boolean isImageUrlNSFW,
                String replyTo,
                String threadId,
                String mentionType,
                boolean hasThreadId,
                String messageId,
                boolean hasBirthdayData,
                int day,
                int month,
                String pollQuestion,
                int count,
                String firstActingUserId,
                String firstActingUserName,
                String firstActingUserAvatar,
                String actingUsersString,
                int actingUsersNamesCount,
                int actingUsersCount,
                boolean isFirstActingUserAvatarNSFW,
                String eventId,
                String eventName,
                String eventPreviewImage,
                boolean eventIsPrivate,
                String eventAvatar,
                boolean isEventAvatarNSFW,
                int eventReminderEta,
                String pageId,
                String pageName,
                String pageProfilePhoto,
                boolean hasCommentData,
                String commentId,
                String commentSnippet,
                boolean hasPostData,
                String postId,
                String postAuthorId,
                String postAuthorName,
                String postSnippet,
                String groupName,
                int groupColor,
                String groupId,
                String groupAvatar) {
            // Placeholders are 1-based, so the k-th field in creator order goes to index k.
            // bindString rejects null, so every string bound here without a null check must be
            // non-null. Only context, the event strings, messageId and pollQuestion
            // may be null.
            this.statement.bindString(1, id);
            // Stores the string typeAdapter produces; the mappers decode column 1 from it.
            this.statement.bindString(2, this.factory.typeAdapter.encode(notificationType));
            if (notificationContext == null) {
                this.statement.bindNull(3);
            } else {
                this.statement.bindString(
                        3, this.factory.contextAdapter.encode(notificationContext));
            }
            this.statement.bindLong(4, createdAt);
            this.statement.bindLong(5, updatedAt);
            // Booleans are written as 1 or 0, which matches the mappers' == 1 test.
            this.statement.bindLong(6, (long) (visited ? 1 : 0));
            this.statement.bindLong(7, (long) (seenRecent ? 1 : 0));
            this.statement.bindLong(8, (long) (hasImageData ? 1 : 0));
            this.statement.bindString(9, imageId);
            this.statement.bindString(10, imageName);
            this.statement.bindString(11, imageUrl);
            this.statement.bindLong(12, (long) (isImageUrlNSFW ? 1 : 0));
            // replyTo, threadId, mentionType, messageId and pollQuestion get bindNull when null,
            // as the context does. These are the same columns the mappers read with isNull.
            if (replyTo == null) {
                this.statement.bindNull(13);
            } else {
                this.statement.bindString(13, replyTo);
            }
            if (threadId == null) {
                this.statement.bindNull(14);
            } else {
                this.statement.bindString(14, threadId);
            }
            if (mentionType == null) {
                this.statement.bindNull(15);
            } else {
                this.statement.bindString(15, mentionType);
            }
            this.statement.bindLong(16, (long) (hasThreadId ? 1 : 0));
            if (messageId == null) {
                this.statement.bindNull(17);
            } else {
                this.statement.bindString(17, messageId);
            }
            this.statement.bindLong(18, (long) (hasBirthdayData ? 1 : 0));
            this.statement.bindLong(19, (long) day);
            this.statement.bindLong(20, (long) month);
            if (pollQuestion == null) {
                this.statement.bindNull(21);
            } else {
                this.statement.bindString(21, pollQuestion);
            }
            this.statement.bindLong(22, (long) count);
            // The remaining strings, like imageId through imageUrl above, are bound without a null
            // check.
            this.statement.bindString(23, firstActingUserId);
            this.statement.bindString(24, firstActingUserName);
            this.statement.bindString(25, firstActingUserAvatar);
            this.statement.bindString(26, actingUsersString);
            this.statement.bindLong(27, (long) actingUsersNamesCount);
            this.statement.bindLong(28, (long) actingUsersCount);
            this.statement.bindLong(29, (long) (isFirstActingUserAvatarNSFW ? 1 : 0));
            this.statement.bindString(30, eventId);
            this.statement.bindString(31, eventName);
            this.statement.bindString(32, eventPreviewImage);
            this.statement.bindLong(33, (long) (eventIsPrivate ? 1 : 0));
            this.statement.bindString(34, eventAvatar);
            this.statement.bindLong(35, (long) (isEventAvatarNSFW ? 1 : 0));
            this.statement.bindLong(36, (long) eventReminderEta);
            this.statement.bindString(37, pageId);
            this.statement.bindString(38, pageName);
            this.statement.bindString(39, pageProfilePhoto);
            this.statement.bindLong(40, (long) (hasCommentData ? 1 : 0));
            this.statement.bindString(41, commentId);
            this.statement.bindString(42, commentSnippet);
            this.statement.bindLong(43, (long) (hasPostData ? 1 : 0));
            this.statement.bindString(44, postId);
            this.statement.bindString(45, postAuthorId);
            this.statement.bindString(46, postAuthorName);
            this.statement.bindString(47, postSnippet);
            this.statement.bindString(48, groupName);
            this.statement.bindLong(49, (long) groupColor);
            this.statement.bindString(50, groupId);
            this.statement.bindString(51, groupAvatar);
        }
    }

    /**
     * Sets visited to 1 on the row with the given id; a row that is already visited is written
     * with the same value again.
     */
    public static final class MarkVisitedQuery extends SqlStatement.UpdateStatement {

        public MarkVisitedQuery(SQLiteDatabase database) {
            super(
                    NotificationModel.TABLE_NAME,
                    database.compileStatement(
                            "UPDATE "
                                    + NotificationModel.TABLE_NAME
                                    + " SET "
                                    + NotificationModel.VISITED
                                    + " = 1 WHERE "
                                    + NotificationModel.ID
                                    + " = ?"));
        }

        /**
         * Binds id only; it does not execute the update.
         */
        public void markVisited(String id) {
            this.statement.bindString(1, id);
        }
    }
}
