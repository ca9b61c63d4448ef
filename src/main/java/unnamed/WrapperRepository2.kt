/*
 * Stores wrappers in SQLite through sqlbrite and keeps their posts in step through the post data
 * source. Reads return null on error, and most writes log errors and swallow them. The exception
 * is replaceWrappers, which logs and rethrows. It clears and inserts inside one transaction, so
 * observers of the wrapper table get notified when that transaction ends.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable

class WrapperRepository2(private val briteDatabase: BriteDatabase, private val postDataSource: PostDataSource) {

    fun getWrapper(groupId: String): Wrapper? {
        // Only the first row is read, and use closes the cursor. Any exception, including a failed
        // mapping, is logged and returns null, the same result as no matching row.
        return try {
            val query: SqlQuery = Wrapper.FACTORY.selectById(groupId)
            briteDatabase.readableDatabase.rawQuery(query.sql, query.args).use {
                if (it.moveToFirst()) {
                    Wrapper.MAPPER.map(it) as Wrapper
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            Logger.logError(e)
            null
        }
    }

    fun observeWrappers(): Observable<List<Wrapper>> {
        val query: SqlQuery = Wrapper.FACTORY.selectAll()
        // Emits the mapped full list at once and again after each change to the query's tables.
        return briteDatabase.createQuery(query.tables, query.sql, *query.args)
            .mapToList { Wrapper.MAPPER.map(it) as Wrapper }
    }

    fun deleteWrapper(groupId: String) {
        try {
            briteDatabase.run {
                val delete = WrapperModel.DeleteWrapper(writableDatabase).apply {
                    bind(groupId)
                }
                delete.statement.executeUpdateDelete()
                // The wrapper's posts are removed after its row; if the row delete throws, the
                // posts stay.
                postDataSource.deleteWrapperPosts(groupId)
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun updateWrapper(wrapperId: String, postsCount: Int, lastActivity: Long) {
        try {
            briteDatabase.run {
                val delete = WrapperModel.UpdateCounters(writableDatabase).apply {
                    bindCounters(postsCount, lastActivity, wrapperId)
                }
                delete.statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * Has no error handling of its own; saveWrapper swallows its failures, while replaceWrappers
     * rethrows them.
     */
    private fun insertWrapper(wrapper: Wrapper) {
        WrapperModel.InsertWrapper(briteDatabase.writableDatabase, Wrapper.FACTORY).run {
            bind(
                wrapper.id(),
                wrapper.type(),
                wrapper.name(),
                wrapper.coverAvatar(),
                wrapper.profileAvatar(),
                wrapper.color(),
                wrapper.postsCount(),
                wrapper.lastActivity(),
                wrapper.roleEnum(),
                wrapper.opened()
            )

            with(statement) { executeInsert() }
        }
    }

    /**
     * Deletes every wrapper and every post that belongs to a wrapper.
     */
    fun clearWrappers() {
        // Errors are logged and not thrown, and posts are cleared only if the wrapper delete
        // succeeds.
        try {
            briteDatabase.run {
                WrapperModel.DeleteAllWrappers(writableDatabase).statement.executeUpdateDelete()
                postDataSource.deleteAllWrapperPosts()
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun replaceWrappers(wrappers: List<Wrapper>) {
        // end() in finally commits only after markSuccessful; if an insert throws, the clear and
        // any earlier inserts roll back.
        val transaction: BriteDatabase.Transaction = briteDatabase.newTransaction()
        try {
            clearWrappers()

            // An empty list leaves no wrappers after the commit.
            for (wrapper in wrappers) {
                insertWrapper(wrapper)
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.logError(e)
            throw e
        } finally {
            transaction.end()
        }
    }

    fun saveWrapper(wrapper: Wrapper) {
        try {
            insertWrapper(wrapper)
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }
}
