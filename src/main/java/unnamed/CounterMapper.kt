/*
 * Maps each emitted position, ignoring its value, to the interval in seconds for the trigger's
 * current loadCount, then increments that count for the next call.
 */
package unnamed

import io.reactivex.functions.Function

internal class CounterMapper(private val trigger: ScrollLoadTrigger) : Function<RecyclerItemPosition, Int> {

    override fun apply(recyclerItemPosition: RecyclerItemPosition): Int {
        return nextSequence(recyclerItemPosition)
    }

    fun nextSequence(recyclerItemPosition: RecyclerItemPosition): Int {
        val seconds = IntervalTable.interval.getIntervalSeconds(trigger.loadCount)
        trigger.loadCount++
        return seconds
    }
}
