package unnamed

import com.cyvovel.sqlite.model.RootEphemeralKey

class RootEphemeralKeyStore(private val briteDatabase: gda) {

    /**
     * Failures are logged and swallowed, so callers get no signal.
     */
    fun saveRootKey(threadId: String, rootKey: String, ephemeralKey: String) {
        try {
            val insertStatement = RootEphemeralKeyDao.RootEphemeralKeyInsertStatement(briteDatabase.n())
            insertStatement.bindKeys(threadId, rootKey, ephemeralKey)
            insertStatement.b.executeInsert()
        } catch (e: Throwable) {
            Logger.warn(e)
        }
    }

    /**
     * Returns the first row for the thread, or null when there is none or the query fails.
     */
    fun findRootKey(threadId: String) : RootEphemeralKey? {
        try {
            val query = RootEphemeralKey.FACTORY.selectByThreadId(threadId)
            val cursor = briteDatabase.m().rawQuery(query.a, query.b)
            if (cursor.moveToFirst()) {
                return RootEphemeralKey.MAPPER.a(cursor) as RootEphemeralKey
            }
        } catch (e: Throwable) {
            Logger.warn(e)
        }
        return null
    }

}
