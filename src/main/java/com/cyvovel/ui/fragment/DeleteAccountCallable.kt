/*
 * Calls AccountApi2.deleteAccount with the stored password on whatever thread runs call(), and
 * returns its response unchanged.
 */
package com.cyvovel.ui.fragment

import java.util.concurrent.Callable
import unnamed.AccountApi2
import unnamed.ApiResponse

internal class DeleteAccountCallable(private val password:String) : Callable<ApiResponse<Any>> {

    override fun call():ApiResponse<Any>{
        return AccountApi2.deleteAccount(this.password)
    }
}
