/*
 * Checks whether a user, or a user with emojis, has the id cached in UserInfoCache.
 */
package unnamed

import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.UserWithEmojis
import com.cyvovel.model.entity.session.UserInfoCache

fun User.currentUser(): Boolean = UserInfoCache.getUserInfo()?.id == id

fun UserWithEmojis.currentUser(): Boolean = user.currentUser()
