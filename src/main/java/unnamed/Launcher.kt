/*
 * A static helper that drops every table in the app database. Any exception, including a failed
 * cast of App.context, is logged and swallowed.
 */
package unnamed

import com.cyvovel.application.App

class Launcher {
    companion object {
        @JvmStatic
        fun dropAllTables() {
            try {
                val database = (App.context as App).component.provideDatabase()
                database.dropAllTables()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
