package unnamed

import android.app.Activity

/** Reports a Google Play services problem (e.g. the place picker could not start). */
object PlayServicesErrors {
    fun show(activity: Activity) = PlayServicesHelper.showError(activity)
}
