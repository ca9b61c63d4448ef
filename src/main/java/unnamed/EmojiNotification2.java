/*
 * Describes an emoji-notification row of three values (notification id, emoji, count) and the
 * helpers that move such rows to and from SQLite. Mapper reads a Cursor by column position and
 * hands the values to the creator held in a Factory, so callers pick the concrete type.
 * InsertEmojiNotification compiles an upsert whose three placeholders are filled by bind.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface EmojiNotification2 {

    String notificationId();

    String emoji();

    int emojiCount();

    public interface EmojiCreator<T extends EmojiNotification2> {
        T create(String notificationId, String emoji, int emojiCount);
    }

    public static final class Factory<T extends EmojiNotification2> {
        public final EmojiCreator<T> creator;
        public Factory(EmojiCreator<T> creator) {
            this.creator = creator;
        }
    }

    public static final class Mapper<T extends EmojiNotification2> implements CursorMapper<T> {
        private final Factory<T> creatorRef;

        public Mapper(Factory<T> creatorRef) {
            this.creatorRef = creatorRef;
        }

        @Override
        public T map(Cursor cursor) {
            // Reads columns 0, 1 and 2 by position, so the query must select them in that order.
            return creatorRef.creator.create(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getInt(2));
        }
    }

    public static final class InsertEmojiNotification extends CompiledStatement.InsertStatement {
        public InsertEmojiNotification(SQLiteDatabase database) {
            super("EMOJI_NOTIFICATION", database.compileStatement("INSERT OR REPLACE INTO EMOJI_NOTIFICATION VALUES(?, ? ,?)"));
        }

        /**
         * Positions 1 to 3 follow the table's column order, and INSERT OR REPLACE overwrites any
         * row whose key clashes.
         */
        public void bind(String notificationId, String emoji, int emojiCount) {
            statement.bindString(1, notificationId);
            statement.bindString(2, emoji);
            statement.bindLong(3, emojiCount);
        }
    }
}
