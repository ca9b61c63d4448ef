package com.cyvovel.util

import android.app.Activity
import android.content.Intent

/**
 * Lets the user pick a document with the system picker; the result comes back to the activity
 * under request code 544, which the media result processor reads as a document.
 */
object FilePicker {
    private const val REQUEST_CODE = 544

    @JvmStatic
    fun open(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
