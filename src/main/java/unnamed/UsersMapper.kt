package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.UserWithEmojiListItem

internal object UsersMapper : Function<Result2, List<UserWithEmojiListItem>> {

    /**
     * Keeps only the first component of the result, the user list.
     */
    override fun apply(t: Result2): List<UserWithEmojiListItem> = t.component1()

}
