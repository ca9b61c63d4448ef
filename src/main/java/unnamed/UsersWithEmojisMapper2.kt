/*
 * An RxJava map step that turns a users-with-emojis response into a user list result through the
 * repository's mapUsers.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.UsersWithEmojis

internal class UsersWithEmojisMapper2(private val outer: UserListRepository) : Function<UsersWithEmojis, UserListSource.Result> {

  override fun apply (response: UsersWithEmojis): UserListSource.Result {
    return outer.mapUsers(response)
  }
}
