package unnamed

/** The post notifications of the app (cancel by id), as the chat screen names them. */
typealias PostNotificationHandler = FcmPostNotificationCreator
