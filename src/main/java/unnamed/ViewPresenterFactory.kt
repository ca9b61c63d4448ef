package unnamed

internal class ViewPresenterFactory(private val view: GroupFeedView, private val name: String?) {
    fun createPresenter(): ContentSender {
        // Returns a new forwarder on each call; name may be null.
        return ViewEventForwarder(view, name)
    }
}
