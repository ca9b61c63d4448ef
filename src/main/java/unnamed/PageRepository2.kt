/*
 * Reads and writes Page rows through the BriteDatabase's underlying SQLite handles directly, not
 * through its query streams. Each public method except insertPage catches every Throwable and logs
 * it, so on error lookups return null and writes change nothing.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import android.database.sqlite.SQLiteDatabase

import com.cyvovel.sqlite.model.Page

class PageRepository2(private val briteDatabase: BriteDatabase) {

    /**
     * Only the first row of the result is mapped, and an empty result gives null. use closes the
     * cursor whether mapping succeeds or throws.
     */
    fun findById(id: String): Page? {
        try {
            Page.FACTORY.queryById(id).run {
                return briteDatabase.readableDatabase.rawQuery(sql, args)
                    .use { cursor -> if (cursor.moveToFirst()) Page.MAPPER.map(cursor) as Page else null }
            }
        } catch (all: Throwable) {
            Logger.logError(all)
        }
        return null
    }

    fun findByPublicId(publicId: String): Page? {
        try {
            Page.FACTORY.queryByPublicId(publicId).run {
                return briteDatabase.readableDatabase.rawQuery(sql, args)
                    .use { cursor -> if (cursor.moveToFirst()) Page.MAPPER.map(cursor) as Page else null }
            }
        } catch (all: Throwable) {
            Logger.logError(all)
        }
        return null
    }

    /**
     * Runs the prepared PageUpdate bound with the flag and the id; if no row matches, nothing is
     * updated and no error is raised.
     */
    fun setFollower(id: String, isFollower: Boolean) {
        try {
            PageModel.PageUpdate(briteDatabase.writableDatabase).run {
                bind(isFollower, id)
                statement.executeUpdateDelete()
            }
        } catch (all: Throwable) {
            Logger.logError(all)
        }
    }

    fun savePage(page: Page) {
        try {
            briteDatabase.writableDatabase.run { insertPage(page, this) }
        } catch (all: Throwable) {
            Logger.logError(all)
        }
    }

    /**
     * Unlike savePage, this method has no try block, so failures reach the caller, which also
     * supplies the database handle.
     */
    fun insertPage(page: Page, db: SQLiteDatabase) {

        PageModel.PageInsert(db).run {
            // The 25 values are passed by position, so their order must follow the parameter order
            // of PageInsert.bind.
            bind(
                page.id(),
                page.name(),
                page.categoryId(),
                page.categoryName(),
                page.categoryBucketId(),
                page.urlId(),
                page.description(),
                page.webSite(),
                page.email(),
                page.phone(),
                page.street(),
                page.zipCode(),
                page.city(),
                page.country(),
                page.profilePhotoId(),
                page.coverPhotoId(),
                page.profilePhotoUrl(),
                page.coverPhotoUrl(),
                page.followers(),
                page.isFollower(),
                page.isOwner(),
                page.isAdmin(),
                page.wrapperMuted(),
                page.isBanned(),
                page.isVerified()
            )
            statement.executeInsert()
        }
    }
}
