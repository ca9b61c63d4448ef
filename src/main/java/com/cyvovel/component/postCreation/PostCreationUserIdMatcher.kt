/*
 * Returns true for users whose userId equals the given id, using TextUtils.equals, so a user with
 * a null id never matches the non-null stored id.
 */
package com.cyvovel.component.postCreation

import android.text.TextUtils
import com.cyvovel.model.entity.ParcelableUser

class PostCreationUserIdMatcher(private val userId: String) : (ParcelableUser) -> Boolean {

    override fun invoke(p1: ParcelableUser): Boolean {
        return TextUtils.equals(p1.userId, userId)
    }
}
