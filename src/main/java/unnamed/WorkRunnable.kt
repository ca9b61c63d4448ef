package unnamed

/**
 * This is a single shared instance; every run deletes the unread counters.
 */
internal object WorkRunnable : Nfa {
    override fun run() {
        UnreadCountersClient.deleteUnreadCounters()
    }
}
