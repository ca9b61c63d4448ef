package unnamed

internal class SynchronizedOnceAction(private val owner: LazyContainer, private val lock: Any, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        val monitor = this.lock
        // This check without the lock skips locking once the initializer has been cleared.
        if (LazyContainer.getInitializer(this.owner) == null) {
            return
        }
        // Checked again under the lock so the action runs at most once
        synchronized(monitor) {
            if (LazyContainer.getInitializer(this.owner) != null) {
                // Clearing before invoking means a throwing action is never retried.
                LazyContainer.setInitializer(this.owner, null)
                this.action.invoke()
            }
        }
    }
}
