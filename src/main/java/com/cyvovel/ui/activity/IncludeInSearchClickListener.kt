/*
 * Lets a click toggle the include-in-search setting on the privacy sharing activity.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class IncludeInSearchClickListener(private val activity: PrivacySharingActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.toggleIncludeInSearch()
  }
}
