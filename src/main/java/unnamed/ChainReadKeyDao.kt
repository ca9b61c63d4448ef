/*
 * Writes and reads chain read keys for chat threads in the SQLite database behind BriteDatabase.
 * Every method catches any Throwable and logs it, so a failed insert is silently dropped, a failed
 * lookup returns null and a failed count returns false.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import com.cyvovel.sqlite.model.ChainReadKey

class ChainReadKeyDao(private val database: BriteDatabase) {

  fun insertChainReadKey(threadId: String, ephemeralKey: String, chainReadKey: ByteArray, index: Short) {
    try {
      val statement = ChainReadKeyTable.InsertChainReadKeyStatement(database.writableDatabase)
      statement.bindValues(threadId, ephemeralKey, chainReadKey, index)
      statement.statement.executeInsert()
    } catch (e: Throwable) {
      Logger.e(e)
    }
  }

  fun findChainReadKey(threadId: String, ephemeralKey: String): ChainReadKey? {
    try {
      val query = ChainReadKey.FACTORY.selectLatestKey(threadId, ephemeralKey, threadId, ephemeralKey)
      database.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
        if (cursor.moveToFirst()) {
          return ChainReadKey.MAPPER.map(cursor) as ChainReadKey
        }
      }
    } catch (e: Throwable) {
      Logger.e(e)
    }
    return null
  }

  fun findChainReadKeyByIndex(threadId: String, ephemeralKey: String, index: Short): ChainReadKey? {
    try {
      // Looks up the key stored for one exact index, unlike findChainReadKey, which asks for the
      // latest.
      val query = ChainReadKey.FACTORY.selectByMessageNumber(threadId, ephemeralKey, index)
      database.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
        if (cursor.moveToFirst()) {
          return ChainReadKey.MAPPER.map(cursor) as ChainReadKey
        }
      }
    } catch (e: Throwable) {
      Logger.e(e)
    }
    return null
  }

  fun hasChainReadKey(threadId: String): Boolean {
    try {
      val query = ChainReadKey.FACTORY.countByThread(threadId)
      database.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
        if (cursor.moveToFirst()) {
          // A count of 0, or no row at all, reports that the thread has no key.
          return ChainReadKey.FACTORY.countMapper().map(cursor) as Long > 0L
        }
      }
    } catch (e: Throwable) {
      Logger.e(e)
    }
    return false
  }

}
