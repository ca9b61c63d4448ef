package unnamed

import io.reactivex.Completable

/**
 * Call state per chat thread: check whether active, or end it.
 */
interface CallStateRepository {

    fun isCallActive(chatThread: EmojiSet): Boolean

    fun endCall(chatThread: EmojiSet): Completable
}
