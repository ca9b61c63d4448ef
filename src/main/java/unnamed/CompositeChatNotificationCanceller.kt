package unnamed

/** Every chat notification handler, for cancelling a thread's notifications at once. */
typealias CompositeChatNotificationCanceller = CompositeChatNotificationHandler
