/*
 * Click listener that closes the feedback screen by finishing the activity it holds.
 */
package com.cyvovel.component.feedback

import android.view.View

internal class CloseClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }

}
