/*
 * Hands out a new RxSchedulers instance as the SchedulerProvider on each call.
 */
package unnamed

class SchedulerProviderFactory {

    fun createSchedulerProvider(): SchedulerProvider = RxSchedulers()
}
