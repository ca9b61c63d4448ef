package unnamed

/**
 * Relays sendMessage to the view as a notification and returns the token unchanged.
 */
internal class ViewEventForwarder(private val groupFeedView: GroupFeedView, private val token: String?) : ContentSender {

    override fun getToken() = token.orEmpty()

    override fun sendMessage(groupId: String, eventId: String, eventName: String, type: Int) {
        groupFeedView.showNotification(groupId, eventId, eventName, type)
    }
}
