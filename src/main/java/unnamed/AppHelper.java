package unnamed;

import android.os.Build;

/**
 * Facts about the app's device for the server.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /** Sent with a token refresh: the device id, with the model to tell devices apart in logs. */
    public static String getDeviceFingerpint() {
        return ContactsConfig.getDeviceId() + ":" + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
