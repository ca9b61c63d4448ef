/*
 * Rx Function that turns a Users response into a UserListSource.Result through the interactor's
 * mapUsersToResult.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.Users

internal class MapUsersFunction<T, R>(internal val interactor: UserEmojiListInteractor) :
    Function<Users, UserListSource.Result> {

    override fun apply(users: Users): UserListSource.Result {
        return UserEmojiListInteractor.mapUsersToResult(interactor, users)
    }
}
