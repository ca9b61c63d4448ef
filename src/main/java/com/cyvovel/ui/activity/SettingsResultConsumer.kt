/*
 * Applies the response to a group invitation dialog action. A failed response shows the generic
 * error. A successful one passes the listener's checkable to the fragment in the container, but
 * only if that fragment is a CommunitiesFragment. The cast assumes the checkable holds a
 * Community.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class SettingsResultConsumer internal constructor(private val wrapper: GroupInvitationDialogClickListener) : Consumer<ApiResponse<Any>> {

    override fun accept(response: ApiResponse<Any>) {
        if (!response.isSuccessful) {
            wrapper.activity.showGenericError()
        } else {
            val fragment = wrapper.activity.supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is CommunitiesFragment) {
                @Suppress("UNCHECKED_CAST") fragment.setComponent(wrapper.checkable as Checkable<Community>)
            }
        }
    }
}
