package unnamed

import android.content.Context

/** Google Play services availability, for callers that only ask. */
object PlayServicesChecker {
    fun isAvailable(context: Context): Boolean = PlayServicesHelper.isAvailable(context)
}
