package unnamed

/**
 * Stateless implementation whose run does nothing.
 */
internal object EmptyRunnable2 : Nfa {

    override fun run() {
    }
}
