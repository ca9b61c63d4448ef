package unnamed

import com.cyvovel.model.entity.ChatMessages
import unnamed.Completable
import unnamed.Single

/**
 * Each call takes the complete target address as its url argument.
 */
interface MessagesApi {
    @Hpa
    fun getMessages(@Xpa url: String): Single<ChatMessages>

    @Epa
    fun resetUnreadMessagesCount(@Xpa url: String): Completable
}
