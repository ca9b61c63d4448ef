package mewe.emoji.picker

/**
 * No-op callback for boolean events.
 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    /**
     * Shared singleton; the search flag passed in is ignored.
     */
    override operator fun invoke(search: Boolean) {
        // no-op
    }
}
