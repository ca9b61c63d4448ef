/*
 * Wraps the presenter's previous-page load as a no-argument function for use as a callback.
 */
package com.cyvovel.component.photostream.gallery

internal class LoadItemsBeforeAction (private val presenter: GalleryPresenter) : () -> Unit {
    override fun invoke() {
        presenter.loadPreviousPage()
    }


}
