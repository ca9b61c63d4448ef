/*
 * Sends the new first and last name to the server and calls UserInfoRefresher.refresh only on
 * success. It returns whether the update succeeded.
 */
package com.cyvovel.ui.fragment

import unnamed.AccountApi2
import unnamed.UserInfoRefresher
import java.util.concurrent.Callable

internal class NameChangeTask(
        private val firstName: String,
        private val lastName: String
) : Callable<Boolean> {

    override fun call(): Boolean {
        val b = AccountApi2.updateName(firstName, lastName)
        if (b.isSuccessful) {
            UserInfoRefresher.refresh()
        }
        return b.isSuccessful
    }
}
