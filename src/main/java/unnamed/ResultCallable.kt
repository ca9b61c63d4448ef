/*
 * Submits the recurrence request through the presenter's interactor and returns its integer
 * result.
 */
package unnamed

import java.util.concurrent.Callable

internal class ResultCallable(val presenter: RecurrenceEditorPresenter, val request: RecurrenceUploadData) : Callable<Int> {
    override fun call(): Int {
        return presenter.interactor.submit(request)
    }
}
