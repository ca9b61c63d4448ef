package unnamed

class ConsumerAdapter<T>(private val action: (T) -> Unit) : Sfa<T> {
    override fun accept(t: T) {
        // Each accepted value is handed straight to the action.
        action(t)
    }
}
