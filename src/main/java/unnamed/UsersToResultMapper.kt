/*
 * Rx mapping function that hands each Users value, together with the owning interactor, to
 * UserEmojiListInteractor.mapUsersToResult.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.Users

internal class UsersToResultMapper(private val owner: UserEmojiListInteractor) : Function<Users, UserListSource.Result> {
    override fun apply(t: Users): UserListSource.Result {
        return UserEmojiListInteractor.mapUsersToResult(owner, t)
    }
}
