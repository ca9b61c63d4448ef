/*
 * Describes a stored emoji reaction on a comment and the two precompiled statements that write and
 * clear such rows. A Creator builds a row object from the eight column values, and Factory only
 * carries one. InsertEmojiStatement binds the same eight values in table column order.
 * DeleteEmojiStatement clears every row for one commentId.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Row of the EMOJI_COMMENT table: one emoji reaction on a comment, in column order position through
 * isRefpost.
 */
public interface EmojiCommentModel {
    int position();

    String key();

    int count();

    boolean userReacted();

    String commentId();

    boolean inProfile();

    String hashTag();

    boolean isRefpost();

    interface Creator<T extends EmojiCommentModel> {
        T create(int position, String key, int count, boolean userReacted, String commentId,
                boolean inProfile, String hashTag, boolean isRefpost);
    }

    final class Factory<T extends EmojiCommentModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }
    }

    final class InsertEmojiStatement extends CompiledStatement.Insert {
        public InsertEmojiStatement(SQLiteDatabase db) {
            // With INSERT OR REPLACE, a row that clashes with a key or unique constraint of the
            // table replaces the old one instead of failing. The eight placeholders rely on the
            // table's column order.
            super("EMOJI_COMMENT", db.compileStatement("INSERT OR REPLACE INTO EMOJI_COMMENT VALUES (?,?,?,?,?,?,?,?)"));
        }

        public void bind(int position, String key, int count, boolean userReacted, String commentId,
                boolean inProfile, String hashTag, boolean isRefpost) {
            statement.bindLong(1, position);
            statement.bindString(2, key);
            statement.bindLong(3, count);
            // SQLite has no boolean type, so flags are stored as 1 or 0.
            statement.bindLong(4, userReacted ? 1 : 0);
            statement.bindString(5, commentId);
            statement.bindLong(6, inProfile ? 1 : 0);
            statement.bindString(7, hashTag);
            statement.bindLong(8, isRefpost ? 1 : 0);
        }
    }

    /**
     * Removes the emojis of every stored copy of one comment.
     */
    final class DeleteEmojiStatement extends CompiledStatement.Delete {
        public DeleteEmojiStatement(SQLiteDatabase db) {
            super("EMOJI_COMMENT", db.compileStatement("DELETE FROM EMOJI_COMMENT WHERE commentId = ?"));
        }

        public void bind(String commentId) {
            statement.bindString(1, commentId);
        }
    }
}
