/*
 * Declares a contract to bind an Activity and answer enabled and per-permission checks.
 */
package unnamed

import android.app.Activity

interface ActivityHelper {

    fun bindActivity(activity: Activity)

    fun isEnabled(): Boolean

    fun isAllowed(permission: String): Boolean

}
