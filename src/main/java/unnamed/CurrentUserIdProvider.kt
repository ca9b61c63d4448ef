/*
 * Returns the cached user's id, or null when no user info is cached.
 */
package unnamed

import com.cyvovel.model.entity.session.UserInfoCache

private object CurrentUserIdProvider : () -> String? {
    override fun invoke(): String? {
        return UserInfoCache.getUserInfo()?.id
    }
}
