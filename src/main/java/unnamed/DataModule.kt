/*
 * Builds a key-value sink as a CompositeTracker wrapping a CrashlyticsKeyLogger, with new
 * instances on each call.
 */
package unnamed

class DataModule {

    fun createSource(): KeyValueSink {
        return CompositeTracker(CrashlyticsKeyLogger())
    }
}
