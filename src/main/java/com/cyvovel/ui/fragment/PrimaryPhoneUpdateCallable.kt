/*
 * Blocking callable that submits prefix and suffix joined without a separator, so "44" and "123"
 * become "44123". It refreshes the account only on success and returns the success flag.
 */
package com.cyvovel.ui.fragment

import java.util.concurrent.Callable
import unnamed.AccountApi2
import unnamed.AccountRefresher

internal class PrimaryPhoneUpdateCallable(val prefix: String, val suffix: String) : Callable<Boolean> {

    override fun call(): Boolean {
        val bo = AccountApi2.updatePrimaryPhone(this.prefix + this.suffix)

        if (bo.isSuccessful()) {
            AccountRefresher.refresh()
        }

        return bo.isSuccessful()
    }
}
