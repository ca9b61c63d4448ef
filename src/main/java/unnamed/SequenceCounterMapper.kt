/*
 * Maps each incoming item to IntervalTable's seconds value for the owner's current scrollOffset,
 * then advances that offset by one. The position argument is not read, so the output depends only
 * on how many values came before.
 */
package unnamed

import io.reactivex.functions.Function

internal class SequenceCounterMapper<T : Any, R : Any>(
    private val owner: ScrollTracker
) : Function<T, R> {

    fun nextValue(position: RecyclerItemPosition): Int {
        val value = IntervalTable.getIntervalSeconds(owner.scrollOffset)
        owner.scrollOffset += 1
        return value
    }

    override fun apply(t: T): R {
        @Suppress("UNCHECKED_CAST")
        return nextValue(t as RecyclerItemPosition) as R
    }

}
