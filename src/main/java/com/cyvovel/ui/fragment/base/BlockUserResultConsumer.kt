/*
 * Applies a block response. On success it removes the member at owner.index from the fragment's
 * adapter; on failure it passes the response, label and key to AccountActions.handleBlockResponse.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.BlockUserResponseData
import unnamed.AccountActions
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class BlockUserResultConsumer(private val owner: GroupActionClickListener) : Consumer<ApiResponse<BlockUserResponseData>> {

    override fun accept(res: ApiResponse<BlockUserResponseData>) {
        if (res.isSuccessful) {
            owner.fragment.adapter.removeMember(owner.index)
        } else {
            AccountActions.handleBlockResponse(owner.fragment.baseActivity, res, owner.label, owner.key)
        }
    }
}
