/*
 * Base for account settings fragments. It takes the cached user info once at construction, sets
 * activity to the host AccountSettingsActivity in onActivityCreated, and calls the subclass's
 * clearViews from onDestroyView.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.activity.AccountSettingsActivity
import unnamed.DisposableFragment

abstract class SettingsFragmentBase : DisposableFragment() {
    lateinit var activity:AccountSettingsActivity
    /**
     * Read once when the fragment object is created, so a later UserInfoCache result is not picked
     * up by this instance.
     */
    internal val userInfo: UserInfo? = UserInfoCache.getUserInfo()

    abstract fun getTitleResId():Int

    override fun onActivityCreated(savedInstanceState:Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws ClassCastException if the host is any other activity.
        this.activity = this.getActivity() as AccountSettingsActivity
    }

    abstract fun clearViews()
    override fun onDestroyView() {
        super.onDestroyView()

        this.clearViews()
    }
}
