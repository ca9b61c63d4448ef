/*
 * Cursor helpers that read a column by its name, and a database helper that goes through each
 * table listed in sqlite_master.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import android.database.Cursor

/**
 * True only when the stored int is exactly 1, so 0, 2 or -1 all read as false.
 */
fun Cursor.getBoolean(columnName: String): Boolean {
    return getInt(getColumnIndex(columnName)) == 1
}

fun Cursor.getInt(columnName: String): Int {
    return getInt(getColumnIndex(columnName))
}

fun Cursor.getLong(columnName: String): Long {
    return getLong(getColumnIndex(columnName))
}

fun Cursor.getString(columnName: String): String? {
    val columnIndex = getColumnIndex(columnName)

    // An SQL NULL gives null here instead of whatever getString returns for it.
    if (isNull(columnIndex)) {
        return null
    }

    return getString(columnIndex)
}

/**
 * Each table is kept, but delete with a null where clause removes all of its rows.
 */
fun BriteDatabase.dropAllTables() =
    query("SELECT name FROM sqlite_master WHERE type=?", *arrayOf("table"))
        .use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    cursor.getString("name")?.let { delete(it, null) }

                    cursor.moveToNext()
                }
            }
        }
