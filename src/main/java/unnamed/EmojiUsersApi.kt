/*
 * Retrofit endpoints that fetch the users for one emoji or the users with all their emojis;
 * callers pass the full URL.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.Users
import com.cyvovel.model.entity.UsersWithEmojis

interface EmojiUsersApi {

    @GET
    fun getForEmoji(@Url url: String): Single<Users>

    @GET
    fun getAll(@Url url: String): Single<UsersWithEmojis>
}
