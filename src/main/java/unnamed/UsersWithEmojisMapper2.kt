package unnamed

import com.cyvovel.model.entity.UsersWithEmojis

/**
 * Converts the response through the repository's user mapping.
 */
internal class UsersWithEmojisMapper2(private val outer: UserListRepository) : Tfa<UsersWithEmojis, UserListSource.Result2> {

  override fun apply (response: UsersWithEmojis): UserListSource.Result2 {
    return outer.mapUsers(response)
  }
}
