package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import com.cyvovel.application.BaseApplication

/** How calling code gets the telephony service (e.g. to watch for a GSM call during a call). */
object TelephonyManagerFactory {
    @JvmField
    val factory: () -> TelephonyManager = {
        BaseApplication.requireAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
