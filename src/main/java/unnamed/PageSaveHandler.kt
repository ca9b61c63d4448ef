package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

/**
 * Saves the loaded page, then opens it through [PageLoadAction.open].
 */
internal class PageSaveHandler(
        private val owner: PageLoadAction,
        private val activity: BaseActivity
) : (Page) -> Unit {

    override fun invoke(page: Page) {
        DataManager.Companion
                .getInstance(activity)
                .savePage(page)

        // Runs only after savePage has been called, so opening always follows the save.
        owner.open(activity)
    }

}
