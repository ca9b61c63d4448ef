/*
 * Click listener that calls the activity's initSubclassViews each time it is clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class GroupClickListener internal constructor(private val activity: EventFeedActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.initSubclassViews()
  }
}
