/*
 * Rx consumer that saves each emitted page through the repository's page data source. A null page
 * throws at the !! before anything is saved.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.sqlite.model.Page

internal class PageConsumer(private val repository: PageRepository) : Consumer<Page> {
    override fun accept(page: Page?) {
        repository.pageDataSource.savePage(page!!)
    }
}
