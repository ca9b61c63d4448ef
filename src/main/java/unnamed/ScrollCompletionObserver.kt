/*
 * Adds up scroll offsets and completes the observer a single time, when a trigger condition is
 * met.
 */
package unnamed

import android.support.v7.widget.LinearLayoutManager
import io.reactivex.CompletableObserver

internal class ScrollCompletionObserver(private val owner: ScrollOffsetSubscriber, private val completer: CompletableObserver) : ValueConsumer<RecyclerItemPosition> {
    internal var completed = false

    override fun accept(t: RecyclerItemPosition) {
        owner.currentOffset += t.offset()
        val recyclerView = t.view()
        val layoutManager = recyclerView.layoutManager
        // The trigger is the last visible item reaching limit or the negated offset sum reaching
        // startOffset. For example, offsets -40 and -70 give 110, which completes when startOffset
        // is 100.
        if (!completed && (layoutManager is LinearLayoutManager && layoutManager.findLastVisibleItemPosition() == owner.limit
                || owner.currentOffset * -1 >= owner.startOffset)) {
            completed = true
            completer.onComplete()
        }
    }
}
