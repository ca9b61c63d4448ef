/*
 * Stores pre-keys in a BriteDatabase and reads them back. Reads are scoped to the user id from
 * UserInfoCache. Every method catches any Throwable, logs it and returns a default instead of
 * throwing: null for getKey, 0 for getLastIdx and false for hasKeys.
 */
package unnamed

import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.sqlite.model.PreKey
import com.squareup.sqlbrite2.BriteDatabase

class PreKeyStore(private val db: BriteDatabase) {

    /**
     * Inserts keys one by one; a key that fails to insert is logged and the loop moves on to the
     * rest.
     */
    fun saveEphemeralKeys(ephemeralKeys: List<PreKey>) {
        for (preKey in ephemeralKeys) {
            try {
                // A fresh statement is compiled for each key, and use closes it after the insert.
                val insert = PreKeyRecord.PreKeyInsert(db.writableDatabase)
                insert.statement.use {
                    insert.bind(preKey.idx(), preKey.publicKey(), preKey.privateKey(), preKey.userId())
                    it.executeInsert()
                }
            } catch (t: Throwable) {
                Logger.logError(t)
            }

        }
    }

    /**
     * Looks up the key with this index for the current user, or returns null when there is no row.
     */
    fun getKey(preKeyId: Short): PreKey? {
        var preKey: PreKey? = null
        val userInfo = UserInfoCache.getUserInfo()
        val userId = userInfo?.id ?: ""
        val query = PreKey.FACTORY.queryByIndexAndUserId(preKeyId, userId)
        try {
            db.readableDatabase.rawQuery(query.sql, query.args).use {
                // Returning from inside use still closes the cursor.
                return if (it.moveToFirst()) {
                    PreKey.MAPPER.map(it)
                } else {
                    null
                }
            }
        } catch (t: Throwable) {
            Logger.logError(t)
        }

        // Reached only after an exception, so it returns the initial null.
        return preKey
    }

    /**
     * Returns the index of the latest key for the current user, or 0 when there are none.
     */
    fun getLastIdx(): Short {
        var lastIdx = 0.toShort()
        val userInfo = UserInfoCache.getUserInfo()
        val userId = userInfo?.id ?: ""
        val query = PreKey.FACTORY.queryLatestByUserId(userId)
        try {
            db.readableDatabase.rawQuery(query.sql, query.args).use {
                return if (it.moveToFirst()) {
                    if (it.moveToFirst()) {
                        val mapper = PreKey.MAPPER.map(it)
                        return mapper.idx()
                    } else
                        0.toShort()
                } else 0.toShort()
            }
        } catch (t: Throwable) {
            Logger.logError(t)
        }

        return lastIdx
    }

    /**
     * True only when the count query for this user returns a positive number.
     */
    fun hasKeys(userId: String): Boolean {
        try {
            PreKey.FACTORY.countByUserId(userId).run {
                db.readableDatabase.rawQuery(sql, args).use {
                    return if (it.moveToFirst()) {
                        // The count is read as a Long; a failed cast lands in the catch and the
                        // method returns false.
                        val count = PreKey.FACTORY.countMapper().map(it) as Long
                        count > 0
                    } else
                        false
                }
            }
        } catch (t: Throwable) {
            Logger.logError(t)
        }

        return false
    }
}
