/*
 * Closes the avatar screen on click, then replaces its exit transition with a fade-out and no
 * enter animation.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.pro.R

internal class AvatarCloseListener(private val activity: AvatarActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.close()
        activity.overridePendingTransition(0, R.anim.fade_out)
    }
}
