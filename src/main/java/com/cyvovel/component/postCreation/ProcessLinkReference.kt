/*
 * Function that hands link data to the presenter to be added as a link attachment.
 */
package com.cyvovel.component.postCreation

import unnamed.LinkData

internal class ProcessLinkReference(private val presenter: PostCreationPresenter) : (LinkData) -> Unit {
	override fun invoke(p1: LinkData) = presenter.addLinkAttachment(p1)
}
