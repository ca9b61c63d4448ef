package unnamed

/** The picture of a notification: the avatar at url, loaded circled (an empty url loads nothing). */
fun NotificationAvatar(url: String?): ImageUrlBuilder = ImageUrlBuilder(url.orEmpty()).withCircle()
