/*
 * Predicate that is true when an item's first component, read by destructuring, equals PREVIEW.
 */
package com.cyvovel.component.postCreation

internal object PreviewTypePredicate : (AttachmentItem) -> Boolean {
	override fun invoke(item: AttachmentItem): Boolean {
		val (type) = item
		return type == PostCreationConstants.PREVIEW
	}
}
