/*
 * Answers connectivity questions from the active network that the system connectivity service
 * reports, looked up afresh through the application context on each call. ensureConnected builds
 * on isConnected and, when offline, asks the given activity to show its offline error.
 * isFastNetwork and isWifi read the type of the same network info.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.ui.base.BaseActivity;

public class NetworkUtils {
  /**
   * Returns exactly what isConnected returns; the activity is touched only when offline.
   */
  public static boolean ensureConnected(BaseActivity activity) {
    boolean connected = isConnected();
    if (!connected) {
      activity.showOfflineError();
    }
    return connected;
  }

  /** Checks whether the detected network is of particularly "fast" type. */
  public static boolean isFastNetwork() {
    NetworkInfo info = getActiveNetworkInfo2();
    // Null network info counts as fast here, while isConnected and isWifi treat null as false.
    if (info == null) {
      // When info is null, the network is either not available or is in the process
      // of being acquired.
      return true;
    }

    int networkType = info.getType();
    int networkSubType = info.getSubtype();

    // Wi-Fi counts as fast, mobile is judged by subtype, and any other network type falls to the
    // final else and also counts as fast.
    if (networkType == ConnectivityManager.TYPE_WIFI) {
      return true;
    } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
      // Only 1xRTT, CDMA, EDGE, GPRS and iDEN are slow; the EVDO, HSPA-family and UMTS subtypes
      // are fast, and so is any subtype not listed, such as LTE, through the default branch.
      switch (networkSubType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
          return false;
        case TelephonyManager.NETWORK_TYPE_CDMA:
          return false;
        case TelephonyManager.NETWORK_TYPE_EDGE:
          return false;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
          return true;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
          return true;
        case TelephonyManager.NETWORK_TYPE_GPRS:
          return false;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
          return true;
        case TelephonyManager.NETWORK_TYPE_HSPA:
          return true;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
          return true;
        case TelephonyManager.NETWORK_TYPE_IDEN:
          return false;
        case TelephonyManager.NETWORK_TYPE_UMTS:
          return true;
        default:
          return true;
      }
    } else {
      return true;
    }
  }

  public static boolean isWifi() {
    NetworkInfo info = getActiveNetworkInfo2();

    // if device has no active network -> info is null
    return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  /**
   * Fetches the service on every call with no caching, so each answer reflects the network at the
   * moment of the call.
   */
  private static NetworkInfo getActiveNetworkInfo2() {
    Context context = BaseApplication.requireAppContext();
    return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
  }

  public static boolean isConnected() {
    NetworkInfo info = getActiveNetworkInfo2();

    // if device has no active network -> info is null
    return info != null && info.isConnected();
  }

}
