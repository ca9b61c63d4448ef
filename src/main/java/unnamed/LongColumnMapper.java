/*
 * Maps each cursor row to the long in its first column, keeping the query it was built for.
 */
package unnamed;

import android.database.Cursor;

class LongColumnMapper implements CursorMapper<Long> {

    final PreKeyRecord.PreKeyQuery owner;

    LongColumnMapper(PreKeyRecord.PreKeyQuery preKeyQuery) {
        owner = preKeyQuery;
    }

    @Override
    public Long map(Cursor cursor) {
        return cursor.getLong(0);
    }
}
