/*
 * Lets back key presses step back through the subscription WebView's history, and finishes the
 * activity once no earlier page remains; every key event is reported as handled.
 */
package com.cyvovel.ui.component.subscription

import android.view.KeyEvent
import android.view.View

class BackKeyListener(private val activity: SubscriptionActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack()
            } else {
                activity.finish()
            }
        }
        return true
    }
}
