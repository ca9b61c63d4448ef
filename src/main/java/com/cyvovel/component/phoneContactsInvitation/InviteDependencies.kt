/*
 * Chooses the data provider and the send callback for the invite screen.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

class InviteDependencies(private val activity: BaseActivity, private val type: Int, private val group: Group?)
    : InviteComponent {

    /**
     * A new strategy is built on every read; any type other than 1, or a missing group, falls back
     * to ContactInvitationStrategy.
     */
    override val dataProvider: InitialDataProvider
        get() {
            // Type 1 invites into the given group
            if (type == 1 && group != null) {
                return GroupInvitationStrategy(group)
            }
            return ContactInvitationStrategy()
        }

    override val sendingCallback: SendingCallback
        get() = NoOpSendingCallback()
}
