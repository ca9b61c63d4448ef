/*
 * Fetches the current account from AccountApi2 on each call and returns its ApiResponse wrapper
 * unchanged.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.UserInfo

import java.util.concurrent.Callable

import unnamed.AccountApi2
import unnamed.ApiResponse

internal object CurrentUserLoader : Callable<ApiResponse<UserInfo>> {

    override fun call(): ApiResponse<UserInfo> = AccountApi2.getAccount()
}
