/*
 * Page script delivers the token here; it is reported, any pending show is cancelled, and hiding
 * is posted to the view's thread.
 */
package com.cyvovel.arkose

import android.webkit.JavascriptInterface

class ArkoseJsBridge(private val listener: ArkoseListener, internal val webView: ArkoseWebView)
{
    @JavascriptInterface
    fun returnToken(fctoken: String)
    {
        listener.onToken(fctoken)
        webView.removeCallbacks(webView.showRunnable)
        webView.post(HideArkoseRunnable(this))
    }
}
