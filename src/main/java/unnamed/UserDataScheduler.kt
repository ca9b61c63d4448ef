package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * A push from another user (e.g. a group invitation) changes what the badges count: the
 * counters are fetched again in the background. Failures are only logged.
 */
object UserDataScheduler {
    @JvmStatic
    fun schedule(userId: String?) {
        Completable.fromAction(CountersRefreshTask.INSTANCE)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
    }
}
