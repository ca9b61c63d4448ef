package unnamed

import android.content.Context
import unnamed.Completable

object CacheCleaner {

    fun clearInBackground(context: Context): Completable {
        // Runs UnreadBadgeTask as the action. onErrorComplete turns a failure into completion.
        return Completable.fromAction(UnreadBadgeTask(context)).onErrorComplete()
    }
}
