package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.cyvovel.application.BaseApplication;

import java.util.Locale;

/**
 * This device as the server knows it: its id (chat threads, push, secret-chat keys), its address
 * book name and its language.
 */
public final class ContactsConfig {

    private ContactsConfig() {
    }

    /** ANDROID_ID: stable for the app's signing key on this device and user. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.requireAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVendorDeviceId() {
        return getDeviceId();
    }

    public static String vendorDeviceId() {
        return getDeviceId();
    }

    /** The name the device's address book is imported under. */
    public static String getImportPath() {
        return "android-" + Build.MANUFACTURER + "-" + Build.MODEL;
    }

    /** The language of the device, e.g. "en". */
    public static String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /** The locale the account is synced to when it differs from the stored one. */
    public static String getSyncCommand() {
        return getLocale();
    }
}
