/*
 * Maps a cursor row to a Long read from its first column, and keeps the ChainReadKeyQueries it was
 * built for.
 */
package unnamed;

import android.database.Cursor;

class CursorLongMapper implements CursorMapper<Long> {
  final ChainReadKeyTable.ChainReadKeyQueries parent;

  CursorLongMapper(ChainReadKeyTable.ChainReadKeyQueries queries) {
    this.parent = queries;
  }

  @Override
  public Long map(Cursor cursor) {
    return Long.valueOf(cursor.getLong(0));
  }
}
