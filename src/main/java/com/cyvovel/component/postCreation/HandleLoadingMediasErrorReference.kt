/*
 * Function that passes a media loading error on to the presenter's showError.
 */
package com.cyvovel.component.postCreation

internal class HandleLoadingMediasErrorReference(private val presenter: PostCreationPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = presenter.showError(p1)
}
