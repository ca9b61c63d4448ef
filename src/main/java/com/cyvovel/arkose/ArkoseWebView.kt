/*
 * Hosts the Arkose page from app assets: load installs a chrome client that later shows the view
 * and a script bridge that hides it once a token arrives.
 */
package com.cyvovel.arkose

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class ArkoseWebView(context: Context, attributeSet: AttributeSet) : WebView(context, attributeSet)
{
    var showRunnable: Runnable? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun load(checkType: ArkoseCheckType, listener: ArkoseListener, productionMode: Boolean)
    {
        showRunnable = ShowArkoseRunnable(this, listener)
        webChromeClient = ArkoseChromeClient(this)
        // Added before loadUrl so the loaded page sees it as window.android.
        addJavascriptInterface(
            ArkoseJsBridge(
                listener,
                this
            ), "android"
        )
        settings.loadsImagesAutomatically = true
        settings.javaScriptEnabled = true
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        val postfix = if (productionMode) {
                    ""
        } else {
            "_debug"
        }
        // LOGIN in non-production loads arkose_login_debug.html; any other type loads the
        // registration page.
        val url: String = if (checkType == ArkoseCheckType.LOGIN) {
            Uri.parse("file:///android_asset/arkose_login$postfix.html").toString()
        } else {
            Uri.parse("file:///android_asset/arkose_registration$postfix.html").toString()
        }
        loadUrl(url)
        // loadUrl returns at once, so onLoaded fires before the page finishes.
        listener.onLoaded()
    }
}
