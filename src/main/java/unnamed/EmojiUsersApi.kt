package unnamed

import com.cyvovel.model.entity.Users
import com.cyvovel.model.entity.UsersWithEmojis

/**
 * Callers supply the complete URL; neither method builds a path.
 */
interface EmojiUsersApi {

    @Hpa
    fun getForEmoji(@Xpa url: String): zfa<Users>

    @Hpa
    fun getAll(@Xpa url: String): zfa<UsersWithEmojis>
}
