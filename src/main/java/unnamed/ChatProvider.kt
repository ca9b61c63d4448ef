package unnamed

/** The session events the chat screen holds (as MainActivity does). */
typealias ChatProvider = SessionEventHandler
