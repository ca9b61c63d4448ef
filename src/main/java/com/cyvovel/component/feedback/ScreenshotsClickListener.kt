/*
 * Click listener on the screenshots view that opens the media picker through the activity.
 */
package com.cyvovel.component.feedback

import android.view.View

internal class ScreenshotsClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openScreenshotPicker()
    }

}
