package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Background schedulers for blocking work (disk, network). */
object WorkSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
