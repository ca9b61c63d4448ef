package unnamed

/**
 * Relays sendMessage to the view as a notification; getToken returns the event id.
 */
internal class ViewEventForwarder(private val groupFeedView: GroupFeedView, private val eventId: String?) : ContentSender {

    override fun getToken() = eventId.orEmpty()

    override fun sendMessage(groupId: String, eventId: String, eventName: String, type: Int) {
        groupFeedView.showNotification(groupId, eventId, eventName, type)
    }
}
