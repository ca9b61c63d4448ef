/*
 * Predicate matching attachment items whose type equals the album constant.
 */
package com.cyvovel.component.postCreation

internal object AlbumTypePredicate : (AttachmentItem) -> Boolean {
	override fun invoke(it: AttachmentItem): Boolean = it.type == PostCreationConstants.ALBUM
}
