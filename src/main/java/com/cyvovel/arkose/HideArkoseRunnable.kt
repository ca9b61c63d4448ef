/*
 * Hides the bridge's web view while keeping its layout space.
 */
package com.cyvovel.arkose

import android.view.View

internal class HideArkoseRunnable(private val bridge: ArkoseJsBridge) : Runnable
{
    override fun run()
    {
        bridge.webView.visibility = View.INVISIBLE
    }
}
