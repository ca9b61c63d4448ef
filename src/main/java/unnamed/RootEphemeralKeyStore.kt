/*
 * Stores and reads a root key and an ephemeral key for each thread id in a SQLite database. Both
 * calls log any failure as a warning and swallow it, so a failed save goes unnoticed by the
 * caller.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import com.cyvovel.sqlite.model.RootEphemeralKey

class RootEphemeralKeyStore(private val briteDatabase: BriteDatabase) {

    fun saveRootKey(threadId: String, rootKey: String, ephemeralKey: String) {
        try {
            val insertStatement = RootEphemeralKeyDao.RootEphemeralKeyInsertStatement(briteDatabase.writableDatabase)
            insertStatement.bindKeys(threadId, rootKey, ephemeralKey)
            // use closes the compiled statement even when the insert throws.
            insertStatement.statement.use { it.executeInsert() }
        } catch (e: Throwable) {
            Logger.warn(e)
        }
    }

    /**
     * Returns the first row for the thread id, or null when no row matches or the query fails. The
     * cursor is closed in both cases.
     */
    fun findRootKey(threadId: String) : RootEphemeralKey? {
        try {
            val query = RootEphemeralKey.FACTORY.buildByThreadId(threadId)
            briteDatabase.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
            if (cursor.moveToFirst()) {
                return RootEphemeralKey.MAPPER.map(cursor) as RootEphemeralKey
            }
            }
        } catch (e: Throwable) {
            Logger.warn(e)
        }
        return null
    }

}
