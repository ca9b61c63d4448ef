package unnamed

internal class OptionalStringSource(private val feed: ChatMessageFeed2) : ofa<String> {

  override fun a(emiter: mfa<String>) {
    val read = feed.lastReadMessageId

    // A missing last-read id completes the source empty, without an error.
    if (read != null) {
      emiter.onSuccess(read)
    } else {
      emiter.onComplete()
    }
  }
}
