package unnamed

import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.model.entity.UsersWithEmojis
import com.cyvovel.model.entity.session.UserInfoCache
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Everyone who reacted to a post, comment or message, each with all of their emojis, page by page.
 * Emojis the parser does not know are left out of a user's row.
 */
class AllEmojisUserListSource(
        private val emojiParser: EmojiParser,
        private val pager: UsersWithEmojisPager,
        private val emojiClickListener: EmojiContext?
) : UserListSource {

    override fun loadNextPage(): Maybe<UserListSource.Result> = pager.next().map { it.toResult() }

    override fun loadFirstPage(): Single<UserListSource.Result?> = pager.firstPage().map { it.toResult() }

    /** The current user's own row gets no click handling, as in UserEmojiListInteractor. */
    private fun UsersWithEmojis.toResult(): UserListSource.Result {
        process()
        val currentUserId = UserInfoCache.getUserInfo()?.id
        val items = usersWithEmojis.filter { it.user != null }.map {
            val user = it.user
            UserWithEmojiListItem(user.id, user.name, user.userAvatar,
                    it.emojis.mapNotNull { emoji -> emojiParser.findEmoji(emoji) },
                    if (user.id == currentUserId) null else emojiClickListener)
        }
        return UserListSource.Result(items, totalUsers)
    }
}
