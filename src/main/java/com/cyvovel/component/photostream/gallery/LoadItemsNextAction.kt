/*
 * Wraps the presenter's next-page load as a no-argument function for use as a callback.
 */
package com.cyvovel.component.photostream.gallery

internal class LoadItemsNextAction(private val presenter: GalleryPresenter) : () -> Unit {
    override fun invoke() {
        presenter.loadNextPage()
    }
}
