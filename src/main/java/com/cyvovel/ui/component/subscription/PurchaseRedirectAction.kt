/*
 * Runs on the main thread once the cookies are set: it hides the progress indicator and opens the
 * team's purchase page on the app host.
 */
package com.cyvovel.ui.component.subscription

import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.session.UserInfoCache
import unnamed.ValueConsumer

class PurchaseRedirectAction(private val activity: SubscriptionActivity) : ValueConsumer<Unit> {
    override fun accept(t: Unit) {
        activity.hideProgressSafely()
        activity.webView.loadUrl("${HostConfig.getSchemeHost()}/${UserInfoCache.getUserInfo()?.teamUrlId}/purchase")
    }

}
