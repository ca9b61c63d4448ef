package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.cyvovel.component.chat.chatFeed.ChatFeedStore

internal object ChatFeedClearConsumer : Consumer<Disposable> {
    override fun accept(value: Disposable) {
        // The received value is ignored; the shared current thread id is cleared.
        ChatFeedStore.currentThreadId = null
    }
}
