/*
 * Turns swipe interception back on for the activity's SwipeView. DismissListener schedules it one
 * second after a dialog closes.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.activity.SwipeView

internal class EnableSwipeRunnable(private val dismissListener: DismissListener) : Runnable {

    override fun run() {
        (dismissListener.activity.findViewById<View>(ViewIds.swipeView) as SwipeView?)!!.setAllowIntercept(true)
    }
}
