package unnamed;

import android.database.Cursor;

class CursorLongMapper implements CursorMapper<Long> {
  final ChainReadKeyTable.ChainReadKeyQueries0 parent;

  CursorLongMapper(ChainReadKeyTable.ChainReadKeyQueries0 queries) {
    this.parent = queries;
  }

  /**
   * Reads the first column of the current row; the cursor must already be positioned.
   */
  @Override
  public Long mapCursor(Cursor cursor) {
    return Long.valueOf(cursor.getLong(0));
  }
}
