/*
 * Predicate matching attachment items whose type equals the text constant.
 */
package com.cyvovel.component.postCreation

internal object TextTypePredicate : (AttachmentItem) -> Boolean {
	override fun invoke(it: AttachmentItem): Boolean = it.type == PostCreationConstants.TEXT
}
