/*
 * Tracker whose log call accepts a message and does nothing.
 */
package unnamed

class NoOpTracker {

    fun log(message: String) {}

}
