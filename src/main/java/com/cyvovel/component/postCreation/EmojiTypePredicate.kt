/*
 * Predicate matching attachment items whose type equals the emoji constant.
 */
package com.cyvovel.component.postCreation

internal object EmojiTypePredicate : (AttachmentItem) -> Boolean {
	override fun invoke(it: AttachmentItem): Boolean = it.type == PostCreationConstants.EMOJI
}
