/*
 * Contract for a screen that renders a state id with an optional model.
 */
package com.cyvovel.component.profile

interface ProfileScreen {
    fun show(state: Int, model: ProfileModel? = null)
    fun setUserId(userId: String) {
        // No-op by default.
    }
}
