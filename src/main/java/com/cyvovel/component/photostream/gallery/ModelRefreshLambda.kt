/*
 * Zero-argument function that tells the presenter's view to show progress.
 */
package com.cyvovel.component.photostream.gallery

internal class ModelRefreshLambda(private val presenter: GalleryPresenter) : Function0<Unit> {
  override fun invoke() {
    presenter.view.showProgress()
  }
}
