package unnamed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore

internal object ChatFeedClearConsumer : Sfa<Jfa> {
    override fun accept(value: Jfa) {
        // The received value is ignored; loading is always requested with null.
        ChatFeedStore.ChatFeedRepository.loadPostsForThread(null)
    }
}
