/*
 * Treats a click as a press of the system back button.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class ImageViewBackClickListener(private val activity: ImageViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
