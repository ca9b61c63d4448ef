package unnamed

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability

/** Shows Google's own dialog for a missing or outdated Play services install, when it has one. */
object PlayServicesErrors {
    @JvmStatic
    fun show(activity: Activity) {
        val availability = GoogleApiAvailability.getInstance()
        val code = availability.isGooglePlayServicesAvailable(activity)
        if (availability.isUserResolvableError(code)) {
            availability.getErrorDialog(activity, code, 0)?.show()
        }
    }
}
