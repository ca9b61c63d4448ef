/*
 * Turns the current cursor row into a Long read from column 0, and keeps the
 * ChatThread2.ChatThreadQueries instance it was given.
 */
package unnamed;

import android.database.Cursor;

class LongCursorMapper implements CursorMapper<Long>
{
    final ChatThread2.ChatThreadQueries parent;

    LongCursorMapper(ChatThread2.ChatThreadQueries parent)
    {
        this.parent = parent;
    }

    @Override
    public Long map(Cursor cursor)
    {
        // Reads the row the cursor is positioned on, so the caller must move the cursor first.
        return Long.valueOf(cursor.getLong(0));
    }
}
