package com.cyvovel.component.photostream.gallery

import java.util.concurrent.Executors
import unnamed.Lia
import unnamed.yfa

internal object SingleThreadSchedulerProvider : () -> yfa {
    /**
     * Each call creates a new single-thread executor, so two results never share a thread.
     */
    override fun invoke() = Lia.a(Executors.newSingleThreadExecutor())
}
