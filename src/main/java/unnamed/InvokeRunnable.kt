package unnamed

internal class InvokeRunnable(private val function: () -> Any?) : RxAction {
    override fun run() {
        // The result of the function is discarded.
        this.function.invoke()
    }
}
