package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

interface UserListSource {
    fun getResults(): lfa<Result>

    fun getResultsUpdates(): zfa<Result?>

    /**
     * totalUsersCount defaults to null when no total is supplied.
     */
    data class Result(val list: List<UserWithEmojiListItem>, val totalUsersCount: Int? = null)
}
