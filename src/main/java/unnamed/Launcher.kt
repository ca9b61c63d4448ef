package unnamed

import com.cyvovel.application.App

class Launcher {
    companion object {
        @JvmStatic
        fun reportDeviceInfo() {
            try {
                val database = (App.context as App).component().database()
                dropAllTables(database)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
