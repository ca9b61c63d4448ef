/*
 * Accepts values stored under string keys; the value may be null.
 */
package unnamed

interface KeyValueSink {

    fun put(key: String, value: Any?)

}
