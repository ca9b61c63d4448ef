/*
 * On any error, the page presenter's view shows its empty state.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class ErrorConsumer4(private val owner: PagePresenter) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        owner.view.showEmpty()
    }
}
