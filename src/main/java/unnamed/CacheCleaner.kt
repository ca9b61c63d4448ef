package unnamed

import io.reactivex.Completable

import android.content.Context
object CacheCleaner {
    /** The object itself, for callers that reach it as CacheCleaner.instance. */
    @JvmField
    val instance: CacheCleaner = this


    fun clearInBackground(context: Context): Completable {
        // Runs UnreadBadgeTask as the action. onErrorComplete turns a failure into completion.
        return Completable.fromAction(UnreadBadgeTask(context)).onErrorComplete()
    }
}
