/*
 * Contract for an emoji reaction on a chat message, together with a creator holder and compiled
 * SQLite statements that write rows to and delete rows from the EMOJI_CHAT_MESSAGE table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface EmojiChatMessage {
    String key();

    int count();

    boolean userReacted();

    int position();

    String chatMessageId();


    interface Creator<T extends EmojiChatMessage> {
        T create(int position, String key, int count, boolean userReacted, String chatMessageId);
    }

    final class CreatorHolder<T extends EmojiChatMessage> {
        public final Creator<T> creator;

        public CreatorHolder(Creator<T> creator) {this.creator = creator;}
    }


    /**
     * INSERT OR REPLACE overwrites any row that clashes on a key or unique column; the bind order
     * must match the table's five columns: position, key, count, userReacted, chatMessageId.
     */
    final class InsertEmojiStatement extends CompiledStatement.Insert {
        public InsertEmojiStatement(SQLiteDatabase db) {
            super("EMOJI_CHAT_MESSAGE", db.compileStatement("INSERT OR REPLACE INTO EMOJI_CHAT_MESSAGE VALUES (?,?,?,?,?)"));
        }

        public void bindValues(int position, String key, int count, boolean userReacted, String chatMessageId) {
            statement.bindLong(1, position);
            statement.bindString(2, key);
            statement.bindLong(3, count);
            // SQLite has no boolean type, so userReacted is stored as 1 or 0.
            statement.bindLong(4, userReacted ? 1 : 0);
            statement.bindString(5, chatMessageId);
        }
    }

    final class DeleteEmojiStatement extends CompiledStatement.Delete {

        public DeleteEmojiStatement(SQLiteDatabase db) {
            // Removes all reaction rows of one chat message at once.
            super("EMOJI_CHAT_MESSAGE", db.compileStatement("DELETE FROM EMOJI_CHAT_MESSAGE WHERE chatMessageId = ?"));
        }

        public void bindChatMessageId(String id) {
            statement.bindString(1, id);
        }
    }
}
