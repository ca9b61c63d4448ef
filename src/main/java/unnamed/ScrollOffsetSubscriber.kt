/*
 * A Completable driven by a recycler view's scroll events: each subscription feeds them to a
 * ScrollCompletionObserver built with this object and stops taking events once that observer
 * reports completed, while currentOffset lives here and is shared by all subscriptions.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.functions.Predicate

import android.support.v7.widget.RecyclerView

class ScrollOffsetSubscriber(private val recyclerView: RecyclerView, internal val startOffset: Int, internal val limit: Int) : Completable() {
    internal var currentOffset: Int = 0
    override fun subscribeActual(s: CompletableObserver) {
        val completion = ScrollCompletionObserver(this, s)
        // The scroll listener is removed once completion fires or the caller disposes.
        s.onSubscribe(ViewTreeObserverCompat.scrollEvents(recyclerView).takeUntil(Predicate { completion.completed }).subscribe(completion))
    }
}
