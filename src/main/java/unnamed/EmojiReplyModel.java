/*
 * Describes stored emoji reactions on replies and the precompiled statements that write and clear
 * them. A Creator turns the eight column values into a row object, and Factory only carries one.
 * InsertReplyStatement binds those values in table order. DeleteReplyStatement clears all rows of
 * one replyId.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Row of the EMOJI_REPLY table: one emoji reaction on a reply, in column order position through
 * isRefpost.
 */
public interface EmojiReplyModel {
    int position();

    String key();

    int count();

    boolean userReacted();

    String replyId();

    boolean inProfile();

    String hashTag();

    boolean isRefpost();

    interface Creator<T extends EmojiReplyModel> {
        T create(int position, String key, int count, boolean userReacted, String replyId,
                boolean inProfile, String hashTag, boolean isRefpost);
    }

    final class Factory<T extends EmojiReplyModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }
    }

    final class InsertReplyStatement extends CompiledStatement.Insert {
        public InsertReplyStatement(SQLiteDatabase db) {
            // A row that clashes with a key or unique constraint of EMOJI_REPLY replaces the
            // stored one, so writing the same reaction again updates it rather than failing.
            super("EMOJI_REPLY", db.compileStatement("INSERT OR REPLACE INTO EMOJI_REPLY VALUES (?,?,?,?,?,?,?,?)"));
        }

        public void bindValues(int position, String key, int count, boolean userReacted, String replyId,
                boolean inProfile, String hashTag, boolean isRefpost) {
            statement.bindLong(1, position);
            statement.bindString(2, key);
            statement.bindLong(3, count);
            // Booleans go in as 1 and 0, since SQLite has no boolean storage class.
            statement.bindLong(4, userReacted ? 1 : 0);
            statement.bindString(5, replyId);
            statement.bindLong(6, inProfile ? 1 : 0);
            statement.bindString(7, hashTag);
            statement.bindLong(8, isRefpost ? 1 : 0);
        }
    }

    /**
     * Removes the emojis of every stored copy of one reply.
     */
    final class DeleteReplyStatement extends CompiledStatement.Delete {
        public DeleteReplyStatement(SQLiteDatabase db) {
            super("EMOJI_REPLY", db.compileStatement("DELETE FROM EMOJI_REPLY WHERE replyId = ?"));
        }

        public void bindReplyId(String replyId) {
            // A null replyId makes bindString throw IllegalArgumentException.
            statement.bindString(1, replyId);
        }
    }
}
