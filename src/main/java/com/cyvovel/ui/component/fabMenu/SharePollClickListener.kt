/*
 * Click listener that shares through ShareAction in the sharePoll mode from the held activity.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.ui.base.BaseActivity

internal class SharePollClickListener(
    private val shareAction: ShareAction,
    private val activity: BaseActivity
) : View.OnClickListener {
    override fun onClick(v: View) = shareAction.share(activity, "sharePoll")
}
