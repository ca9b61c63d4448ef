package unnamed

internal class ViewPresenterFactory(private val view: GroupFeedView, private val eventId: String?) {
    fun createPresenter(): ContentSender {
        // Returns a new forwarder on each call; eventId may be null.
        return ViewEventForwarder(view, eventId)
    }
}
