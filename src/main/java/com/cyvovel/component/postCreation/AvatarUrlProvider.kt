/*
 * Supplies an avatar URL: the presenter's page avatar, or the group's user avatar when that is
 * null.
 */
package com.cyvovel.component.postCreation

internal class AvatarUrlProvider(private val presenter: PostCreationPresenter) : Function0<String> {
	override fun invoke(): String = presenter.pageAvatar ?: presenter.group.userGroupAvatar
}
