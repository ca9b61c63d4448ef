/*
 * Wraps a BriteDatabase for community rows. Single-row updates and deletes run prepared statements
 * directly, while batch writes run inside one transaction. List reads are exposed as Single
 * values. Every write, and getCommunity, catches any Throwable and logs it instead of throwing, so
 * callers get no sign of failure beyond a null from getCommunity. A transaction is marked
 * successful only after its whole loop finishes, so an exception on any row rolls back the entire
 * batch when end() runs.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.sqlite.model.Community
import com.squareup.sqlbrite2.BriteDatabase
class CommunityDatabase(private val database: BriteDatabase) {
    /**
     * Stores timestamp as the last visit of the row with this id; an unknown id updates no rows
     * and reports nothing.
     */
    fun updateTimestamp(id: String, timestamp: Long) {
        try {
            val update = Community2.UpdateLastVisitStatement(database.writableDatabase)
            update.bindLastVisit(timestamp, id)
            update.statement.executeUpdateDelete()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        }

    }

    fun getConfirmedGroups(): Single<List<Community>> {
        return queryCommunities(Community.FACTORY.queryGroups())
    }

    /**
     * Each pair is (community id, new-post count): for example, ("a", 3) sets row "a" to 3 new
     * posts. A fresh statement is compiled for each pair.
     */
    fun updateCounts(values: List<Pair<String, Int>>) {
        val tx = database.newTransaction()
        try {
            for ((id, count) in values) {
                val update = Community2.UpdateNewPostsStatement(database.writableDatabase)
                update.bindNewPosts(count, id)
                update.statement.executeUpdateDelete()
            }
            tx.markSuccessful()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        } finally {
            tx.end()
        }
    }

    /**
     * Takes no id and binds no arguments before running the reset statement; errors are logged,
     * not thrown.
     */
    fun resetNewPosts() {
        try {
            val reset = Community2.ResetNewPostsStatement(database.writableDatabase)
            reset.statement.executeUpdateDelete()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        }

    }

    /**
     * Maps only the first matching row. It returns null when no row matches or the query throws,
     * and use closes the cursor on every path.
     */
    fun getCommunity(id: String): Community? {
        val query = Community.FACTORY.queryById(id)
        try {
            database.readableDatabase.rawQuery(query.sql, query.args).use {
                if (it.moveToFirst()) {
                    return Community.MAPPER.map(it) as Community
                }
            }
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        }

        return null
    }

    fun getConfirmedCommunities(): Single<List<Community>> {
        return queryCommunities(Community.FACTORY.queryConfirmed())
    }

    /**
     * createQuery emits when subscribed and again on later table changes; firstOrError keeps only
     * the first emission, so the Single yields one snapshot.
     */
    private fun queryCommunities(query: SqlQuery): Single<List<Community>> {
        return database.createQuery(query.tables, query.sql, *query.args)
                .mapToList(CommunityCursorMapper.INSTANCE)
                .firstOrError()
    }

    /**
     * The delete and all inserts share one transaction, so a failure on any insert also rolls back
     * the delete and the old rows stay.
     */
    fun replaceAll(communities: List<Community>) {
        val tx = database.newTransaction()
        try {
            val drop = Community2.DeleteAllStatement(database.writableDatabase)
            drop.statement.executeUpdateDelete()
            for (community in communities) {
                val insert = Community2.InsertCommunityStatement(database.writableDatabase, Community.FACTORY)
                insert.bindValues(community.id(), community.name(), community.type(), community.color(),
                        community.coverImage(), community.profileImage(), community.canPost(), community.newPosts(),
                        community.isConfirmed(), community.canComment(), community.lastVisit(), community.isVerified())
                insert.statement.executeInsert()
            }
            tx.markSuccessful()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        } finally {
            tx.end()
        }
    }

    fun setConfirmed(id: String, flag: Boolean) {
        try {
            val set = Community2.UpdateConfirmedStatement(database.writableDatabase)
            set.bindConfirmed(flag, id)
            set.statement.executeUpdateDelete()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        }

    }

    fun getUnconfirmedCommunities(): Single<List<Community>> {
        return queryCommunities(Community.FACTORY.queryUnconfirmed())
    }

    fun deleteCommunity(id: String) {
        try {
            val delete = Community2.DeleteByIdStatement(database.writableDatabase)
            delete.bindId(id)
            delete.statement.executeUpdateDelete()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        }

    }

    /**
     * Adds rows without clearing existing ones; the inserts commit together or not at all.
     */
    fun insertAll(communities: List<Community>) {
        val tx = database.newTransaction()
        try {
            for (community in communities) {
                val insert = Community2.InsertCommunityStatement(database.writableDatabase, Community.FACTORY)
                insert.bindValues(community.id(), community.name(), community.type(), community.color(),
                        community.coverImage(), community.profileImage(), community.canPost(), community.newPosts(),
                        community.isConfirmed(), community.canComment(), community.lastVisit(), community.isVerified())
                insert.statement.executeInsert()
            }
            tx.markSuccessful()
        } catch (ignore: Throwable) {
            Logger.logException(ignore)
        } finally {
            tx.end()
        }
    }
}
