package com.cyvovel.ui.component.subscription

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyvovel.ui.activity.MainActivity

class SubscriptionWebViewClient(private val activity: SubscriptionActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // once the page points at the app's store entry, leave the web flow and restart the main screen
        val hasAlreadyPurchased = url?.contains("id=com.cyvovel.pro") == true
        if (hasAlreadyPurchased) {
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                // The new main screen replaces the whole task, dropping this screen and anything
                // below it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            // Loading is stopped before finishing so the matched page doesn't keep loading.
            activity.webView.stopLoading()
            activity.finish()
        }
    }
}
