package unnamed

/**
 * Shared stateless instance for callers that need a runnable doing nothing.
 */
internal object NoOpRunnable : Nfa {

    override fun run() {
        //do nothing
    }

}
