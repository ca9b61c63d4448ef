/*
 * Stores a loaded page on the presenter, shows the feed unless the page is banned, and then
 * displays the page.
 */
package unnamed

import com.cyvovel.sqlite.model.Page

internal class PageSavedConsumer(private val owner: PagePresenter) : ValueConsumer<Page> {
    override fun accept(page: Page) {
        owner.page = page
        if (!page.isBanned) {
            owner.showFeed()
        }
        owner.view.showPage(page)
        owner.onPageLoaded()
    }

}
