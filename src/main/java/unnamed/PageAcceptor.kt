/*
 * Consumer that saves each received Page through the owning repository's pageDataSource.
 */
package unnamed

import com.cyvovel.sqlite.model.Page

internal class PageAcceptor(private val owner: PageRepository) : ValueConsumer<Page> {
    override fun accept(response: Page) {
        owner.pageDataSource.savePage(response)
    }
}
