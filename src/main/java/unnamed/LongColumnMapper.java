package unnamed;

import android.database.Cursor;

/**
 * Reads the first column of the current row as a long. owner plays no part in the mapping.
 */
class LongColumnMapper implements CursorMapper<Long> {

    final PreKeyStore.PreKeyQuery owner;

    LongColumnMapper(PreKeyStore.PreKeyQuery preKeyQuery) {
        owner = preKeyQuery;
    }

    @Override
    public Long mapCursor(Cursor cursor) {
        return cursor.getLong(0);
    }
}
