/*
 * When given a Disposable, it sets the current user for the chat thread if cached user info has an
 * id, then refreshes the thread either way.
 */
package unnamed

import io.reactivex.disposables.Disposable

import com.cyvovel.model.entity.session.UserInfoCache

internal class UserInfoRefreshConsumer<T>(private val owner: SecretChatFeed) : ValueConsumer<Disposable> {
    override fun accept(t: Disposable?) {
        UserInfoCache.getUserInfo()?.id?.let { owner.repository().setCurrentUser(owner.threadId(), it) }
        owner.repository().refresh(owner.threadId())
    }
}
