/*
 * Emits the feed's last read message id through a Maybe, or completes empty when none is stored.
 * The id is read at each subscription, not at creation.
 */
package unnamed

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

internal class OptionalStringSource(private val feed: ChatMessageFeed2) : MaybeOnSubscribe<String> {

  override fun subscribe(emiter: MaybeEmitter<String>) {
    val read = feed.lastReadMessageId

    if (read != null) {
      emiter.onSuccess(read)
    } else {
      emiter.onComplete()
    }
  }
}
