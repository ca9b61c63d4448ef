package unnamed

/**
 * Shared completion action whose run does nothing at all.
 */
internal object EmptyAction : CompletionAction {

    override fun run() {
    }
}
