/*
 * Hands each throwable it receives to the presenter's handleError method.
 */
package com.cyvovel.component.photostream.gallery

internal class ErrorHandlerReference(private val presenter: GalleryPresenter) :
Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    presenter.handleError(p1)
  }
}
