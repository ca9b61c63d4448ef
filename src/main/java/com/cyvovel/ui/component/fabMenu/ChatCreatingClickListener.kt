/*
 * Click listener that opens ChatCreatingActivity with an explicit Intent built from the held
 * activity, ignoring which view was clicked.
 */
package com.cyvovel.ui.component.fabMenu

import android.content.Intent
import android.view.View
import com.cyvovel.ui.activity.ChatCreatingActivity
import com.cyvovel.ui.base.BaseActivity

internal class ChatCreatingClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, ChatCreatingActivity::class.java))
    }
}
