/*
 * Writes the session's access token, its expiry time and the refresh token as cookies for the app
 * host, so the web checkout that the activity opens next is signed in.
 */
package com.cyvovel.ui.component.subscription

import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.cyvovel.application.App
import com.cyvovel.application.HostConfig
import unnamed.AuthManager
import java.util.concurrent.Callable

class CookieSetupTask(private val activity: SubscriptionActivity)  : Callable<Unit> {

    /**
     * Runs through Single.fromCallable on an IO thread; the Unit result only tells the subscriber
     * that the cookies are in place.
     */
    override fun call() {
        setCookies()
    }

    fun setCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(HostConfig.getSchemeHost(), "accessToken=${AuthManager.session.accessToken()}")
        cookieManager.setCookie(HostConfig.getSchemeHost(), "tokenExpires=${(App.context as App).component.provideSessionStore().expiresAt}")
        cookieManager.setCookie(HostConfig.getSchemeHost(), "refreshToken=${AuthManager.refreshToken}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush()
        } else {
            CookieSyncManager.createInstance(activity).sync()
        }
    }
}
