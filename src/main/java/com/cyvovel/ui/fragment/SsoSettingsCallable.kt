/*
 * Fetches the SSO account and returns its settings. It returns null when the response lacks valid
 * data or when the data carries no settings.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.sso.SSOAccountResponse
import com.cyvovel.model.entity.sso.SSOAccountResponseSettings
import java.util.concurrent.Callable
import unnamed.AccountApi2
import unnamed.ApiResponse

internal object SsoSettingsCallable : Callable<SSOAccountResponseSettings?> {

    override fun call(): SSOAccountResponseSettings? {
        val bo: ApiResponse<SSOAccountResponse> = AccountApi2.getSsoAccount()
        // Both checks must pass, so a valid response without settings also yields null.
        return if (bo.hasValidData() && bo.data.settings != null) {
            bo.data.settings
        } else {
            null
        }
    }
}
