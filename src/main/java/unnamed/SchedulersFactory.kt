package unnamed

/** Hands a screen the app's default schedulers (io, computation, main thread). */
class SchedulersFactory {
    fun create(): SchedulerProvider = SchedulerProviderFactory().createSchedulerProvider()
}
