/*
 * Click listener that starts a secret chat from the held activity; the clicked view is ignored.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.ui.base.BaseActivity
import unnamed.SecretChatStarter

internal class ActivityActionClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SecretChatStarter.start(activity)
    }
}
