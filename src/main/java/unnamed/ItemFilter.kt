package unnamed

interface ItemFilter {
    /**
     * Sends the queued chat message the extras name; returns true when it leaves the queue.
     */
    fun send(extras: Extras, reuseKeys: Boolean): Boolean
}
