/*
 * Hosts a full-screen WebView for buying a subscription. On creation it configures the view, shows
 * progress and sets session cookies off the main thread. When that work completes,
 * PurchaseRedirectAction loads the purchase page, so the page request carries the cookies. On
 * destruction it wipes cache, history, cookies and web storage, so no session data outlives the
 * screen.
 */
package com.cyvovel.ui.component.subscription

import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.webkit.WebView
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class SubscriptionActivity : BaseActivity() {
    /**
     * Created on first access to webView, which happens in setContentView during onCreate.
     */
    private val webViewLazy = lazy { WebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        webView.setOnKeyListener(BackKeyListener(this))
        webView.settings.javaScriptEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = SubscriptionWebViewClient(this)
        showProgressSafely()
        disposables.add(Single.fromCallable(CookieSetupTask(this)) // puts the cookies
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PurchaseRedirectAction(this), ErrorConsumer))
    }

    override fun onDestroy() {
        webView.clearCache(true)
        webView.clearSslPreferences()
        webView.clearHistory()
        webView.destroy()
        initEmojiIfNeeded()
        WebStorage.getInstance().deleteAllData()
        super.onDestroy()
    }

    /**
     * Removes every cookie. On API 22 and above it uses the async remove and then flushes; older
     * versions remove all cookies and session cookies between start and stop of a sync manager,
     * then sync.
     */
    fun initEmojiIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(this)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            //noinspection deprecation
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    val webView
        get() = webViewLazy.value
}
