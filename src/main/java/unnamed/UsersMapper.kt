/*
 * RxJava mapper that returns a UserListSource result's first component, its list of user items.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.UserWithEmojiListItem

internal object UsersMapper : Function<UserListSource.Result, List<UserWithEmojiListItem>> {

    override fun apply(t: UserListSource.Result): List<UserWithEmojiListItem> = t.component1()

}
