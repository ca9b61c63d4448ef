/*
 * Returns true only when a cached user exists, has a non-empty email and that email is validated;
 * no cached user gives false.
 */
package com.cyvovel.component.feedback

import android.text.TextUtils
import com.cyvovel.model.entity.session.UserInfoCache

internal object UserEmailCheck : () -> Boolean {

    override fun invoke(): Boolean {
        val user = UserInfoCache.getUserInfo()
        return !TextUtils.isEmpty(user?.email) && user != null && user.isEmailValidated
    }

}
