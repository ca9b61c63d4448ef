/*
 * Describes one stored poll option row and the two compiled statements that write it.
 * DeletePollOptions matches rows on post id, inProfile, hashTag and isRefpost, so several stored
 * copies of one post's options can exist side by side, and InsertPollOption then writes each new
 * option with all fourteen columns. Both statements store booleans as 1 or 0, so their values line
 * up.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Row of the POLL_OPTION table, accessors in column order postId through isRefpost.
 */
public interface PollOption2 {
    String postId();

    boolean inProfile();

    String hashTag();

    String text();

    int votes();

    int imageWidth();

    int imageHeight();

    int imagePreviewHeight();

    String imageUrl();

    String imageMime();

    int position();

    int displayingPosition();

    boolean selected();

    boolean isRefpost();

    /**
     * Builds a row object from the fourteen column values, in the same order as the accessors and
     * the insert's placeholders.
     */
    interface Creator<T extends PollOption2> {
        T create(String postId, boolean inProfile, String hashTag, String text, int votes, int imageWidth,
                int imageHeight, int imagePreviewHeight, String imageUrl, String imageMime, int position,
                int displayingPosition, boolean selected, boolean isRefpost);
    }

    /**
     * Carries a Creator so callers can build instances of their own PollOption2 type.
     */
    final class Factory<T extends PollOption2> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }
    }

    final class InsertPollOption extends CompiledStatement.Insert {
        public InsertPollOption(SQLiteDatabase db) {
            // The fourteen positional values depend on the table's column order matching the bind
            // order below, and INSERT OR REPLACE overwrites a conflicting row instead of failing.
            super("POLL_OPTION", db.compileStatement("INSERT OR REPLACE INTO POLL_OPTION VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
        }

        /**
         * Fills placeholders 1 to 14 in declaration order; postId and hashTag must be non-null
         * because bindString rejects null, while text, imageUrl and imageMime may be null and
         * become SQL NULL.
         */
        public void bind(String postId, boolean inProfile, String hashTag, String text, int votes, int imageWidth,
                int imageHeight, int imagePreviewHeight, String imageUrl, String imageMime, int position,
                int displayingPosition, boolean selected, boolean isRefpost) {
            statement.bindString(1, postId);
            // For example, inProfile true is stored as 1; the delete statement binds it the same
            // way so its match finds these rows.
            statement.bindLong(2, inProfile ? 1 : 0);
            statement.bindString(3, hashTag);
            if (text == null) statement.bindNull(4); else statement.bindString(4, text);
            statement.bindLong(5, votes);
            statement.bindLong(6, imageWidth);
            statement.bindLong(7, imageHeight);
            statement.bindLong(8, imagePreviewHeight);
            if (imageUrl == null) statement.bindNull(9); else statement.bindString(9, imageUrl);
            if (imageMime == null) statement.bindNull(10); else statement.bindString(10, imageMime);
            statement.bindLong(11, position);
            statement.bindLong(12, displayingPosition);
            statement.bindLong(13, selected ? 1 : 0);
            statement.bindLong(14, isRefpost ? 1 : 0);
        }
    }

    /**
     * Removes the options of one stored copy of a poll post, before its new options are written.
     */
    final class DeletePollOptions extends CompiledStatement.Delete {
        public DeletePollOptions(SQLiteDatabase db) {
            super("POLL_OPTION", db.compileStatement(
                    "DELETE FROM POLL_OPTION WHERE postId = ? AND inProfile = ? AND hashTag = ? AND isRefpost = ?"));
        }

        /**
         * Binds the same four values the insert stored, so a delete followed by inserts with equal
         * values replaces that copy's options.
         */
        public void bind(String postId, boolean inProfile, String hashTag, boolean isRefpost) {
            statement.bindString(1, postId);
            statement.bindLong(2, inProfile ? 1 : 0);
            statement.bindString(3, hashTag);
            statement.bindLong(4, isRefpost ? 1 : 0);
        }
    }
}
