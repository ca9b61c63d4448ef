/*
 * Blocks the contact at owner.key through ContactsApi as a blocking call and returns the response
 * unchanged.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.BlockUserResponseData
import java.util.concurrent.Callable
import unnamed.AccountActions
import unnamed.ApiResponse
import unnamed.ContactStore
import unnamed.ContactsApi

internal class BlockUserCallable(
        private val owner: GroupActionClickListener
) : Callable<ApiResponse<BlockUserResponseData>> {

    override fun call(): ApiResponse<BlockUserResponseData> {
        val response = ContactsApi.blockContact(owner.key)

        // Local contact and account data change only after the server accepts the block, so a
        // failure leaves them as they were.
        if (response.isSuccessful) {
            ContactStore.blockContact(owner.key)
            AccountActions.removeBlockedUserData(owner.key)
        }

        return response
    }
}
