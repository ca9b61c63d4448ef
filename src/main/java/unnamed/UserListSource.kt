/*
 * Pages of user items: first page via Single, later pages via Maybe, total count optional.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.entity.UserWithEmojiListItem

interface UserListSource {
    fun loadNextPage(): Maybe<Result>

    fun loadFirstPage(): Single<Result?>

    data class Result(val list: List<UserWithEmojiListItem>, val totalUsersCount: Int? = null)
}
