/*
 * Makes the Arkose view visible, then tells the listener it is shown.
 */
package com.cyvovel.arkose

import android.view.View

internal class ShowArkoseRunnable(
    private val view: ArkoseWebView,
    private val listener: ArkoseListener
) : Runnable
{
    override fun run()
    {
        view.visibility = View.VISIBLE
        listener.onShow()
    }
}
