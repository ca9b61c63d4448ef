package unnamed

import com.squareup.sqlbrite2.BriteDatabase
import timber.log.Timber

import com.cyvovel.sqlite.model.SecretChatInitData

class SecretChatInitDataStore(private val briteDatabase: BriteDatabase) {

    /**
     * Only the first matching row is mapped. Null comes back when no row matches or when anything
     * in the lookup throws; the error goes to Timber.e.
     */
    fun getSecretChatInitData(threadId: String): SecretChatInitData? {

        try {
            val factory = SecretChatInitData.FACTORY

            val query = factory.queryByThreadId(threadId)
            briteDatabase.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
            if (cursor.moveToFirst()) {
                val mapper = SecretChatInitData.MAPPER
                val model = mapper.map(cursor)
                return model as SecretChatInitData
            }
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }

        return null
    }

    /** Keeps what the pre-key message header of a thread this user starts carries. */
    fun saveSecretChatInitData(threadId: String, initPreKeyIndex: Short, initEphemeralKey: ByteArray) {
        briteDatabase.writableDatabase.execSQL("INSERT OR REPLACE INTO SECRETCHATINITDATA VALUES (?,?,?)",
                arrayOf<Any>(threadId, initPreKeyIndex.toLong(), initEphemeralKey))
    }

}
