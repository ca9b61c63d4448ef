package unnamed

/** Runs view updates of presenters on the main thread. */
object TaskRunner {
    @JvmStatic
    fun execute(task: Runnable) = Tasks.post(task)
}
