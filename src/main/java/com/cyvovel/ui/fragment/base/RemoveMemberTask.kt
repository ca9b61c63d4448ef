/*
 * Removes a member through the group API as a blocking call and returns the response whether or
 * not it succeeded.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.application.App
import unnamed.ApiResponse
import unnamed.GroupApi2
import unnamed.GroupLocalDataSource
import java.util.concurrent.Callable

internal class RemoveMemberTask(private val parent : RemoveMemberClickListener) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        val response = GroupApi2.removeMember(parent.owner.group!!._id(), parent.member.userId)
        // Only a successful removal touches the database: the owner's group is saved and its
        // stored member count is decremented by one.
        if (response.isSuccessful) {
            (App.context as App).component.database.run {
                with (GroupLocalDataSource(this)) {
                    saveGroup(parent.owner.group!!)
                    decrementMembersCount(parent.owner.group!!._id())
                }
            }
        }
        return response
    }

}
