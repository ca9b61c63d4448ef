/*
 * Each call creates a new single-thread executor and wraps it as an RxJava Scheduler, so no two
 * returned schedulers share a thread.
 */
package com.cyvovel.component.photostream.gallery

import java.util.concurrent.Executors
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

internal object SingleThreadSchedulerProvider : () -> Scheduler {
    override fun invoke() = Schedulers.from(Executors.newSingleThreadExecutor())
}
