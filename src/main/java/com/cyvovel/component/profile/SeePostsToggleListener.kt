/*
 * Any click flips the swSeePosts switch found in the profile view, so clicking the attached view
 * toggles it; the switch is looked up again on every click.
 */
package com.cyvovel.component.profile

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.cyvovel.ViewIds

internal class SeePostsToggleListener(private val owner: UserProfileView) : View.OnClickListener {

    override fun onClick(v: View) {
        val switchButton = owner.findViewById<SwitchCompat>(ViewIds.swSeePosts)
        switchButton.toggle()
    }
}
