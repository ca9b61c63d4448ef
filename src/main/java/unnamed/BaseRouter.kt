package unnamed

import com.cyvovel.sqlite.model.Page

/**
 * Opens pages (DataManager delegates it to PageNavigator).
 */
interface BaseRouter : ContextSource {
    fun openPage(page: Page)
}
