package unnamed

/** Hands screens the app's default schedulers (io, computation, main thread). */
class StFactory {
    fun createSt(): SchedulerProvider = SchedulerProviderFactory().createSchedulerProvider()
}
