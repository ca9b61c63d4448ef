/*
 * Predicate matching items whose type equals the target item's type.
 */
package com.cyvovel.component.postCreation

internal class SameItemTypePredicate(private val target: AttachmentItem) : (AttachmentItem) -> Boolean {
	override fun invoke(it: AttachmentItem): Boolean = it.type == target.type
}
