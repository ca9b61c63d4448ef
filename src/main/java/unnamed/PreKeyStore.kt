package unnamed

import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.sqlite.model.PreKey

class PreKeyStore(private val db: gda) {

    /**
     * Each key is inserted on its own; a failing insert is logged and the loop goes on, so some
     * keys may be saved and others not.
     */
    fun saveEphemeralKeys(ephemeralKeys: List<PreKey>) {
        for (preKey in ephemeralKeys) {
            try {
                val insert = PreKeyModel.PreKeyInsert(db.n())
                insert.bind(preKey.idx(), preKey.publicKey(), preKey.privateKey(), preKey.userId())
                insert.statement.executeInsert()
            } catch (t: Throwable) {
                Logger.logError(t)
            }

        }
    }

    /**
     * Looks up the key by index for the cached user; returns null when no row matches or the query
     * throws.
     */
    fun getKey(preKeyId: Short): PreKey? {
        var preKey: PreKey? = null
        val userInfo = UserInfoCache.getUserInfo()
        val userId = userInfo?.id ?: ""
        val query = PreKey.FACTORY.queryByIndexAndUserId(preKeyId, userId)
        try {
            // use closes the cursor on the early return and on exceptions alike.
            db.m().rawQuery(query.statement, query.args).use {
                return if (it.moveToFirst()) {
                    PreKey.MAPPER.a(it)
                } else {
                    null
                }
            }
        } catch (t: Throwable) {
            Logger.logError(t)
        }

        return preKey
    }

    /**
     * Returns the latest row's idx for the current user, or 0 when there is no row or the query
     * fails.
     */
    fun getLastIdx(): Short {
        var lastIdx = 0.toShort()
        val userInfo = UserInfoCache.getUserInfo()
        val userId = userInfo?.id ?: ""
        val query = PreKey.FACTORY.queryLatestByUserId(userId)
        try {
            db.m().rawQuery(query.statement, query.args).use {
                return if (it.moveToFirst()) {
                    if (it.moveToFirst()) {
                        val mapper = PreKey.MAPPER.a(it)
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
     * True only for a count above zero; query errors are logged and read as false.
     */
    fun hasKeys(userId: String): Boolean {
        try {
            PreKey.FACTORY.countByUserId(userId).run {
                db.m().rawQuery(statement, args).use {
                    return if (it.moveToFirst()) {
                        val count = PreKey.FACTORY.countMapper().a(it) as Long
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
