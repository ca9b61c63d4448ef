/*
 * Saves and loads the chain send key stored for a chat thread through BriteDatabase. Saving binds
 * the thread id, ephemeral key, chain key and index into a compiled insert. Loading maps the first
 * row found for the thread. Both methods log and swallow any error, so a failed load returns null.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import com.cyvovel.sqlite.model.ChainSendKey

class ChainSendKeyStore(private val database: BriteDatabase) {

    fun saveChainKey(threadId: String, ephemeralKey: ByteArray, chainSendKey: ByteArray, index: Short) {
        try {
            val insert = ChainSendKeyModel.ChainSendKeyInsert(database.writableDatabase)
            insert.bindValues(threadId, ephemeralKey, chainSendKey, index)
            insert.statement.executeInsert()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun loadChainKey(threadId: String): ChainSendKey? {
        try {
            val query = ChainSendKey.FACTORY.queryByThreadId(threadId)
            val curs = database.readableDatabase.rawQuery(query.sql, query.args
            )
            curs.use {
                // Only the first matching row is mapped; any further rows are ignored.
                if (curs.moveToFirst()) {
                    return ChainSendKey.MAPPER.map(curs) as ChainSendKey
                }
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
        return null
    }

}
