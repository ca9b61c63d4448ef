package unnamed

/**
 * Shared completion action whose run does nothing at all.
 */
internal object EmptyRunnable : CompletionAction {

    override fun run() {
    }
}
