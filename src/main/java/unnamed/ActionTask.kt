package unnamed

import unnamed.Action

/**
 * Adapts a Kotlin lambda to Action. Each run invokes it once.
 */
internal class ActionTask(private val action: () -> Unit) : Action {
    override fun run() {
        this.action.invoke()
    }
}
