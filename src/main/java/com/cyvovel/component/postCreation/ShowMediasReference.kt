/*
 * Function that passes post medias on to the presenter's addPostMedias.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.sqlite.model.PostMedia

internal class ShowMediasReference(private val presenter: PostCreationPresenter) : (List<PostMedia>) -> Unit {
    override fun invoke(p1: List<PostMedia>) = presenter.addPostMedias(p1)
}
