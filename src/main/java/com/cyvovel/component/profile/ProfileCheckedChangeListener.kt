/*
 * Passes every checked-state change to the profile view's presenter as the fixed action id given
 * at construction; the button and its new checked value are not passed on.
 */
package com.cyvovel.component.profile

import android.widget.CompoundButton

internal class ProfileCheckedChangeListener(private val owner: UserProfileView,
                                            private val messageId: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        owner.presenter.handleAction(messageId)
    }
}
