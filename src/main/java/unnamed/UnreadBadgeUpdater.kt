package unnamed

import io.reactivex.Completable

import android.content.Context
object UnreadBadgeUpdater {
    /** The object itself, for callers that reach it as UnreadBadgeUpdater.instance. */
    @JvmField
    val instance: UnreadBadgeUpdater = this


    fun updateBadge(context: Context): Completable {
        // Runs UnreadBadgeTask as the action. onErrorComplete turns a failure into completion.
        return Completable.fromAction(UnreadBadgeTask(context)).onErrorComplete()
    }
}
