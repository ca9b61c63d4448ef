package com.cyvovel.ui.fragment

import kotlinx.android.synthetic.main.fragment_account_settings_birthday.*
import unnamed.AccountApi
import unnamed.AccountRefresher
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class BirthdayUpdater(private val fragment: BirthdayFragment,
                               private val month: Int,
                               private val day: Int): Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        // The checkbox is read when the call runs, not when it was queued.
        val response = AccountApi.updateBirthDate(fragment.chbAllowSeeMyBirthday.isChecked, month, day)
        // The cached account is reloaded (so readers see the change) only after a successful response.
        if (response.isSuccessful) {
            AccountRefresher.refresh()
        }
        return response
    }

}
