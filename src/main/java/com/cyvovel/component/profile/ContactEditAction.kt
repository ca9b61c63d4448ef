/*
 * When invoked, asks the profile view's presenter to handle the contactEditId action.
 */
package com.cyvovel.component.profile

internal class ContactEditAction(private val owner: UserProfileView) : () -> Unit {

    override fun invoke() {
        owner.presenter.handleAction(ProfileActions.ActionIds.contactEditId())
    }
}
