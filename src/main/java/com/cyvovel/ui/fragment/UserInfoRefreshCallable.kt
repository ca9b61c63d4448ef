/*
 * Fetches account info, and when the response has valid data it merges that data into the
 * fragment's userInfo and stores the object in UserInfoCache; the Boolean result reports whether
 * the data was valid.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.session.UserInfoCache
import unnamed.AccountApi2
import java.util.concurrent.Callable

internal class UserInfoRefreshCallable<V>(private val mFragment: AccountSettingsFragment) : Callable<Boolean> {

    @Throws(Exception::class)
    override fun call(): Boolean {
        val response = AccountApi2.getAccountInfo()
        if (response.hasValidData()) {
            // userInfo must be non-null when the data is valid, or the !! throws; with invalid
            // data nothing changes and false is returned.
            val info = mFragment.userInfo
            info!!.update(response.data)

            UserInfoCache.getInstance().store(mFragment.userInfo)
        }
        return response.hasValidData()
    }
}
