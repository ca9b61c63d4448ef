/*
 * Turns users with emojis into a user list result by delegating to the owner's build method.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.UsersWithEmojis

private class UsersWithEmojisMapper(private val owner: UserResultsBuilder) : Function<UsersWithEmojis, UserListSource.Result> {
    override fun apply(it: UsersWithEmojis): UserListSource.Result {
        return owner.build( it)
    }
}
