package unnamed

import com.cyvovel.application.App
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

internal class PageSaveHandler(
        private val owner: PageLoadAction,
        private val activity: BaseActivity
) : (Page) -> Unit {
    override fun invoke(page: Page) {
        App.component.providePageRepository2().savePage(page)
        // The page is stored before it opens, so the page screen finds it cached.
        PageActivity.start(activity, page.id(), page.name())
    }
}
