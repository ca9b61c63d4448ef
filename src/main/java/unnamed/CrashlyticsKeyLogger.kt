/*
 * Records each key-value pair as a Crashlytics string; a null value is stored as "null".
 */
package unnamed

import com.crashlytics.android.Crashlytics

class CrashlyticsKeyLogger : KeyValueSink {
    override fun put(variableName: String, variableValue: Any?) {
        Crashlytics.setString(variableName, variableValue.toString())
    }

}
