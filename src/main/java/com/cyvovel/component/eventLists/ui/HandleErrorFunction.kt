/*
 * Passes load errors to the presenter's handleError as a plain function value.
 */
package com.cyvovel.component.eventLists.ui

internal class HandleErrorFunction(
        private val presenter: EventListPresenter
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.handleError(e)
    }

}
