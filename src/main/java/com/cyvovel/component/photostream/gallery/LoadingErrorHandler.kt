/*
 * Forwards each error to the presenter's handleError, and invoking the object does exactly the
 * same as calling handleError directly.
 */
package com.cyvovel.component.photostream.gallery

internal class LoadingErrorHandler(private val presenter: GalleryPresenter) : (Throwable) -> Unit {

    fun handleError(throwable: Throwable) {
        presenter.handleError(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }

}
