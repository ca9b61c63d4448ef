package unnamed

/**
 * [KeyValueSink] holding other [KeyValueSink] which
 * forwards each received value to them in order.
 */
class CompositeTracker(private val trackers: List<KeyValueSink>) : KeyValueSink {

    /**
     * The vararg form copies its arguments into a list.
     */
    constructor(vararg trackers: KeyValueSink) : this(trackers.toList())

    /**
     * Trackers run in list order. An exception from one stops the rest.
     */
    override fun put(variableName: String, variableValue: Any?) {
        for (it in trackers) {
            it.put(variableName, variableValue)
        }
    }


}
