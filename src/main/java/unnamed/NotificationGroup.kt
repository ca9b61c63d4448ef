package unnamed

/** The picture of a notification grouped by sender: that sender's avatar at url, circled. */
fun NotificationGroup(url: String?): ImageUrlBuilder = NotificationAvatar(url)
