/*
 * Holds a SharedPreferences instance and the key name for the app-opened report time.
 */
package unnamed

import android.content.SharedPreferences

class ReportPrefs(private val prefs: SharedPreferences) {

    private val appOpenedReportTimeKey = "APP_OPPENED_REPORT_TIME"
}
