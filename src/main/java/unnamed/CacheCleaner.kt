package unnamed

import io.reactivex.Completable

import android.content.Context
object CacheCleaner {

    fun clearInBackground(context: Context): Completable {
        // Runs UnreadBadgeTask as the action. onErrorComplete turns a failure into completion.
        return Completable.fromAction(UnreadBadgeTask(context)).onErrorComplete()
    }
}
