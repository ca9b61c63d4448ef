package unnamed

/** The picture of a notification: the avatar at url, loaded circled by OkHttpModelLoader. */
fun NotificationAvatar(url: String?): ImageUrlBuilder = ImageUrlBuilder(url.orEmpty()).withCircle()
