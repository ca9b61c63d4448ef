package unnamed

/** The chat screen's presenter module (view, thread, group, secret, read-only). */
typealias ChatMessagesModule = ChatThreadPresenterFactory
