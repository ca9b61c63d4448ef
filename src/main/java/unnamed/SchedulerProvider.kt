/*
 * Hides the choice of RxJava schedulers so tests can swap them.
 */
package unnamed

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun io(): Scheduler
    fun computation(): Scheduler
    fun mainThread(): Scheduler
}
