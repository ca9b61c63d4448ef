/*
 * Turns pages of users from the repository into list results, where every user is shown with the
 * single emoji this interactor holds.
 */
package unnamed

import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.model.entity.Users
import com.cyvovel.model.entity.session.UserInfoCache
import io.reactivex.Maybe
import io.reactivex.Single
class UserEmojiListInteractor(val emoji: EmojiKey?,
                              private val repository: UsersPageLoader,
                              private val emojiClickListener: EmojiContext?,
) : UserListSource {
    /**
     * This reads the next page through loadNextPage, while loadFirstPage reads the first through fetchFirstPage.
     */
    override fun loadNextPage(): Maybe<UserListSource.Result> {
        return repository.loadNextPage()
                .map { it.toResult() }
    }

    override fun loadFirstPage(): Single<UserListSource.Result?> {
        return repository.fetchFirstPage()
                .map { it.toResult() }
    }

    /**
     * Runs process() on the page before reading its users. emoji must be non-null whenever the
     * page has users, or the !! throws. A user whose id matches the cached current user gets no
     * click listener; if no user info is cached, every user gets it.
     */
    private fun Users.toResult(): UserListSource.Result {
        process()
        val mappedUsers = users.map {
            UserWithEmojiListItem(it.id, it.name, it.userAvatar,
                    listOf(emoji!!),
                    if (it.id == UserInfoCache.getUserInfo()?.id) null else emojiClickListener)
        }
        return UserListSource.Result(mappedUsers)
    }
}
