/*
 * Once the view's own progress reaches 100, schedules its show runnable to run 1000 ms later;
 * every such callback queues another post.
 */
package com.cyvovel.arkose

import android.webkit.WebChromeClient
import android.webkit.WebView

class ArkoseChromeClient internal constructor(private val webView: ArkoseWebView) :
    WebChromeClient()
{
    override fun onProgressChanged(view: WebView?, i: Int)
    {
        super.onProgressChanged(view, i)
        if (webView.progress == 100)
        {
            webView.postDelayed(webView.showRunnable, 1000)
        }
    }
}
