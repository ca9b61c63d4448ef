/*
 * Describes stored emoji reactions on posts and the precompiled statements that write and clear
 * them. A Creator turns the eight column values into a row object, and Factory only carries one.
 * InsertEmojicon binds those values in table order. DeletePostEmojicons clears all rows of one
 * postId.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Row of the EMOJI_POST table: one emoji reaction on a post, in column order position through
 * isRefpost.
 */
public interface EmojiPostModel {
    int position();

    String key();

    int count();

    boolean userReacted();

    String postId();

    boolean inProfile();

    String hashTag();

    boolean isRefpost();

    interface Creator<T extends EmojiPostModel> {
        T create(int position, String key, int count, boolean userReacted, String postId,
                boolean inProfile, String hashTag, boolean isRefpost);
    }

    final class Factory<T extends EmojiPostModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }
    }

    final class InsertEmojicon extends CompiledStatement.Insert {
        public InsertEmojicon(SQLiteDatabase db) {
            // A row that clashes with a key or unique constraint of EMOJI_POST replaces the stored
            // one, so writing the same reaction again updates it rather than failing.
            super("EMOJI_POST", db.compileStatement("INSERT OR REPLACE INTO EMOJI_POST VALUES (?,?,?,?,?,?,?,?)"));
        }

        public void bind(int position, String key, int count, boolean userReacted, String postId,
                boolean inProfile, String hashTag, boolean isRefpost) {
            statement.bindLong(1, position);
            statement.bindString(2, key);
            statement.bindLong(3, count);
            statement.bindLong(4, userReacted ? 1 : 0);
            // bindString throws IllegalArgumentException on null, so postId, key and hashTag must
            // not be null.
            statement.bindString(5, postId);
            statement.bindLong(6, inProfile ? 1 : 0);
            statement.bindString(7, hashTag);
            statement.bindLong(8, isRefpost ? 1 : 0);
        }
    }

    /**
     * Removes the emojis of every stored copy of one post.
     */
    final class DeletePostEmojicons extends CompiledStatement.Delete {
        public DeletePostEmojicons(SQLiteDatabase db) {
            super("EMOJI_POST", db.compileStatement("DELETE FROM EMOJI_POST WHERE postId = ?"));
        }

        /**
         * Binding again on a reused statement replaces the previous id.
         */
        public void bind(String postId) {
            statement.bindString(1, postId);
        }
    }
}
