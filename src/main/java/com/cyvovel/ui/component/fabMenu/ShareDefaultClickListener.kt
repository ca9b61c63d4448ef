/*
 * Shares through ShareAction with an empty mode, where the other share listeners pass a named one.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.ui.base.BaseActivity

internal class ShareDefaultClickListener(
    private val shareAction: ShareAction,
    private val activity: BaseActivity
) : View.OnClickListener {
    override fun onClick(v: View) = shareAction.share(activity, "")
}
