package unnamed

/**
 * Shared no-op singleton for places that require an Action.
 */
internal object EmptyAction : Action {
    override fun run() = Unit
}
