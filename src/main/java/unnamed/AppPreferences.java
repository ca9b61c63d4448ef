/*
 * Stores the app's settings, onboarding flags, cached objects and timers in SharedPreferences
 * through static methods that each fetch the preferences anew via AppPreferences2. Setters stage
 * changes on an editor and commit them with apply, so memory updates at once and the disk write
 * happens in the background. Getters return fixed defaults when a key is absent. Counters and
 * UserInfo are saved as Gson JSON strings, and per-thread values use keys formed by putting the
 * thread ID into a template. The app-rate and what's-new gates keep timestamps and flags between
 * calls, so their answers depend on which methods ran before.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.counters.Counters;

public class AppPreferences {

    /**
     * Raw key for the what's-new timestamp; the *2 constants below are the other keys, and
     * changing any of these strings leaves data already saved under the old key unreachable.
     */
    private static final String WHATS_NEW_DIALOG_LAST_SHOW_DATE = "WHATS_NEW_DIALOG_LAST_SHOW_DATE";

    /**
     * Milliseconds; the L on the last factor makes the final multiply a long one, since 30 days is
     * 2,592,000,000 ms, above int's 2,147,483,647 limit. Used by setAppRateDialogTimer.
     */
    private static final long APP_RATE_DIALOG_TIMER_INTERVAL = 30 * 24 * 3600 * 1000L; // 30 days
    /**
     * Three days (259,200,000 ms): the first delay shouldShowAppRateDialog starts when no timer
     * exists yet.
     */
    private static final long APP_RATE_DIALOG_REGULAR_TIMER_INTERVAL = 3 * 24 * 3600 * 1000L; // 3 d
    /**
     * Two days (172,800,000 ms): the minimum gap between what's-new dialogs.
     */
    private static final long WHATS_NEW_DIALOG_INTERVAL = 2 * 24 * 3600 * 1000L; // 2 d
    private static final String NEED_ACCEPT_GDPR_TOS_PP = "NEED_ACCEPT_GDPR_TOS_PP";

    private static final String CAMERA_TIMER_FTUE_SHOWED2 = "CAMERA_TIMER_FTUE_SHOWED";
    private static final String CAMERA_TIMER_STATE2 = "CAMERA_TIMER_STATE";
    private static final String last_contacts_upload_time2 = "last_contacts_upload_time";
    private static final String locale2 = "locale";
    private static final String addressBookUploaded2 = "addressBookUploaded";
    private static final String GROUP_OPTIONS_DESCRIBED2 = "groupOptionsDescribed";
    private static final String GALLERY_DESCRIBED2 = "GALLERY_DESCRIBED";
    private static final String CAMERA_DESCRIBED2 = "CAMERA_DESCRIBED";
    private static final String CAMERA_PHOTO_DESCRIBED2 = "CAMERA_PHOTO_DESCRIBED";
    private static final String COUNTERS2 = "counters";
    private static final String CAMERA_USE_FRONT_CAMERA2 = "CAMERA_USE_FRONT_CAMERA";
    private static final String CAMERA_FLASH_MODE2 = "CAMERA_FLASH_MODE";
    private static final String FCM_REGISTRATION_ID2 = "FCM_REGISTRATION_ID";
    private static final String USER_INFO2 = "user_info";
    /**
     * Templates with %s for the thread ID, e.g. thread "42" gives "chat_thread_text_42"; a null ID
     * formats as "null".
     */
    private static final String CHAT_THREAD_TEXT2 = "chat_thread_text_%s";
    private static final String CHAT_THREAD_RATCHET_KEY2 = "chat_thread_ratchet_key_%s";
    private static final String FTUE_DIALOGS2 = "main_ftue_dialogs";
    private static final String MEWES_FTUE_SHOWED2 = "MEWES_FTUE_SHOWED";
    private static final String APP_RATE_DIALOG_TIMER2 = "APP_RATE_DIALOG_TIMER";
    private static final String APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2 =
            "APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED";
    private static final String APP_RATE_DIALOG_SHOWED2 = "APP_RATE_DIALOG_SHOWED";
    private static final String version_code2 = "version_code";
    private static final String dark_theme_activated2 = "dark_theme_activated";
    private static final String private_key2 = "private_key";
    private static final String public_key2 = "public_key";

    /**
     * Builds a new AppPreferences2 wrapper on every call; every accessor here goes through it, and
     * this class caches no instance.
     */
    static SharedPreferences getPreferences() {
        AppPreferences2 sharedPreferences = new AppPreferences2(BaseApplication.requireAppContext());
        return sharedPreferences.getSharedPreferences();
    }
    public static void clearAll() {
        new AppPreferences2(BaseApplication.requireAppContext()).clear();
    }

    public static void setCameraTimerFtueShowed() {
        getPreferences().edit().putBoolean(CAMERA_TIMER_FTUE_SHOWED2, true).apply();
    }

    public static void setCameraTimerEnabled(boolean value) {
        getPreferences().edit().putBoolean(CAMERA_TIMER_STATE2, value).apply();
    }

    public static void setLastContactsUploadTime(long value) {
        getPreferences().edit().putLong(last_contacts_upload_time2, value).apply();
    }

    public static void setLocale(String value) {
        getPreferences().edit().putString(locale2, value).apply();
    }

    public static void setAddressBookUploaded(boolean uploaded) {
        getPreferences().edit().putBoolean(addressBookUploaded2, uploaded).apply();
    }

    public static void setGroupOptionsDescribed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GROUP_OPTIONS_DESCRIBED2, true);
        editor.apply();
    }

    public static void setGalleryDescribed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GALLERY_DESCRIBED2, true);
        editor.apply();
    }

    public static void setCameraDescribed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(CAMERA_DESCRIBED2, true);
        editor.apply();
    }

    public static void setCameraPhotoDescribed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(CAMERA_PHOTO_DESCRIBED2, true);
        editor.apply();
    }

    public static void setCameraFlashMode(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(CAMERA_FLASH_MODE2, value);
        editor.apply();
    }

    public static void setNeedAcceptGdprTos(boolean value) {
        getPreferences().edit().putBoolean(NEED_ACCEPT_GDPR_TOS_PP, value).apply();
    }

    public static void setCameraUseFrontCamera(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(CAMERA_USE_FRONT_CAMERA2, value);
        editor.apply();
    }

    /**
     * Serializes with Gson; if that throws, the editor is never applied and the previously stored
     * counters remain.
     */
    public static void setCounters(Counters value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        try {
            String json = new GsonBuilder().create().toJson(value);
            editor.putString(COUNTERS2, json);
            editor.apply();
        } catch (Exception e) {
            // Cannot write object
        }
    }

    /**
     * Null or empty text removes the draft key, so getChatThreadText then returns its "" default
     * rather than a stored empty string.
     */
    public static void setChatThreadText(String text, String threadId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        String preference = String.format(CHAT_THREAD_TEXT2, threadId);
        if (TextUtils.isEmpty(text)) {
            editor.remove(preference);
        } else {
            editor.putString(preference, text);
        }
        editor.apply();
    }

    /**
     * false removes the key instead of storing false; isChatThreadRatchetKeySet reads a missing
     * key as false, so both look the same to callers.
     */
    public static void setChatThreadRatchetKey(boolean value, String threadId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        String preference = String.format(CHAT_THREAD_RATCHET_KEY2, threadId);
        if (!value) {
            editor.remove(preference);
        } else {
            editor.putBoolean(preference, true);
        }
        editor.apply();
    }

    public static void setFcmRegistrationId(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(FCM_REGISTRATION_ID2, value);
        editor.apply();
    }

    /**
     * As with setCounters, a Gson failure discards the edit and keeps the old user info.
     */
    public static void setUserInfo(UserInfo value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        try {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(value);
            editor.putString(USER_INFO2, json);
            editor.apply();
        } catch (Exception e) {
            // Cannot write object
        }
    }

    public static void setMainFtueDialogsShown() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(FTUE_DIALOGS2, true);
        editor.apply();
    }

    public static void setMewesFtueShown() {
        getPreferences().edit().putBoolean(MEWES_FTUE_SHOWED2, true).apply();
    }

    /**
     * Pushes the app-rate timer 30 days ahead and removes the task-completed flag in one edit.
     * After the delay, shouldShowAppRateDialog first re-creates the flag as false, and
     * markAppRateTaskCompleted must run again before it returns true.
     */
    public static void setAppRateDialogTimer() {
        getPreferences().edit().putLong(APP_RATE_DIALOG_TIMER2, System.currentTimeMillis()
                + APP_RATE_DIALOG_TIMER_INTERVAL).remove(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2)
                .apply();
    }

    /**
     * Timer 0 is always in the past and the flag is true, so the next shouldShowAppRateDialog
     * returns true unless setAppRateDialogShowed has run. The two values are applied in separate
     * edits.
     */
    public static void enableAppRateDialog() {
        getPreferences().edit().putLong(APP_RATE_DIALOG_TIMER2, 0).apply();
        getPreferences().edit().putBoolean(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2, true).apply();
    }

    public static void setAppRateDialogShowed() {
        getPreferences().edit().putBoolean(APP_RATE_DIALOG_SHOWED2, true).apply();
    }

    /**
     * Stores the fixed number 259, not a value passed in; getVersionCode returns 0 until this has
     * run.
     */
    public static void setStoredVersionCode() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(version_code2, 259);
        editor.apply();
    }

    public static void setPrivateKey(String value) {
        getPreferences().edit().putString(private_key2, value).apply();
    }

    public static void setPublicKey(String value) {
        getPreferences().edit().putString(public_key2, value).apply();
    }

    public static void setDarkThemeActivated(boolean activated) {
        getPreferences().edit().putBoolean(dark_theme_activated2, activated).apply();
    }

    public static long getLastContactsUploadTime() {
        return getPreferences().getLong(last_contacts_upload_time2, 0);
    }

    public static boolean isCameraTimerFtueShowed() {
        return getPreferences().getBoolean(CAMERA_TIMER_FTUE_SHOWED2, false);
    }

    public static boolean isCameraTimerEnabled() {
        return getPreferences().getBoolean(CAMERA_TIMER_STATE2, false);
    }

    /**
     * Empty string, not null, when no locale was saved.
     */
    public static String getLocale() {
        return getPreferences().getString(locale2, "");
    }

    public static boolean isAddressBookUploaded() {
        return getPreferences().getBoolean(addressBookUploaded2, false);
    }

    public static boolean isGroupOptionsDescribed() {
        return getPreferences().getBoolean(GROUP_OPTIONS_DESCRIBED2, false);
    }

    public static boolean isGalleryDescribed() {
        return getPreferences().getBoolean(GALLERY_DESCRIBED2, false);
    }

    public static boolean isCameraDescribed() {
        return getPreferences().getBoolean(CAMERA_DESCRIBED2, false);
    }

    public static boolean isCameraPhotoDescribed() {
        return getPreferences().getBoolean(CAMERA_PHOTO_DESCRIBED2, false);
    }

    /**
     * Unlike the other camera flags, this defaults to true when never set.
     */
    public static boolean isCameraUsingFrontCamera() {
        return getPreferences().getBoolean(CAMERA_USE_FRONT_CAMERA2, true);
    }

    /**
     * Defaults to "flash_auto" when no mode has been saved.
     */
    public static String getCameraFlashMode() {
        return getPreferences().getString(CAMERA_FLASH_MODE2, "flash_auto");
    }

    /**
     * Absent or empty JSON, or JSON that Gson fails to parse, yields a new empty Counters. The one
     * case that gives null is stored text "null", which is what Gson writes for setCounters(null)
     * and which it parses back to null.
     */
    public static Counters getCounters() {
        String json = getPreferences().getString(COUNTERS2, null);
        Counters result = new Counters();
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new GsonBuilder().create();
                result = gson.fromJson(json, Counters.class);
            } catch (Exception e) {
                // Keep the empty counters object.
            }
        }
        return result;
    }

    public static String getFcmRegistrationId() {
        return getPreferences().getString(FCM_REGISTRATION_ID2, "");
    }

    /**
     * Returns null when nothing is stored or parsing throws, so callers must handle null.
     */
    public static UserInfo getUserInfo() {
        String json = getPreferences().getString(USER_INFO2, null);
        UserInfo result = null;
        if (json != null) {
            Gson gson = new GsonBuilder().create();
            try {
                UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                result = userInfo;
            } catch (Exception e) {
                // Return null.
            }
        }
        return result;
    }

    public static String getChatThreadText(String threadId) {
        return getPreferences().getString(String.format(CHAT_THREAD_TEXT2, threadId), "");
    }

    public static boolean isMainFtueDialogsShown() {
        return getPreferences().getBoolean(FTUE_DIALOGS2, false);
    }

    public static boolean isMewesFtueShown() {
        return getPreferences().getBoolean(MEWES_FTUE_SHOWED2, false);
    }

    public static boolean isChatThreadRatchetKeySet(String threadId) {
        return getPreferences().getBoolean(String.format(CHAT_THREAD_RATCHET_KEY2, threadId), false);
    }

    /**
     * Gate for the rate dialog: returns true only after the timer has passed and
     * markAppRateTaskCompleted has set the flag, and never once setAppRateDialogShowed has run.
     * Example: a first call at time T stores T+3 days and returns false; a call at T+4 days finds
     * no flag, writes it as false and returns false; after markAppRateTaskCompleted the next call
     * returns true.
     */
    public static boolean shouldShowAppRateDialog() {
        if (getPreferences().getBoolean(APP_RATE_DIALOG_SHOWED2, false)) {
            return false;
        }
        if (getPreferences().contains(APP_RATE_DIALOG_TIMER2)) {
            if (getPreferences().getLong(APP_RATE_DIALOG_TIMER2, 0L) < System.currentTimeMillis()) {
                if (getPreferences().contains(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2)) {
                    return getPreferences().getBoolean(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2, false);
                } else {
                    // Recording false here is what lets markAppRateTaskCompleted act later, since
                    // it only flips an existing false flag.
                    getPreferences().edit().putBoolean(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2, false).apply();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // No timer yet: start the 3-day delay instead of showing.
            getPreferences().edit().putLong(APP_RATE_DIALOG_TIMER2,
                    System.currentTimeMillis() + APP_RATE_DIALOG_REGULAR_TIMER_INTERVAL).apply();
            return false;
        }
    }

    /**
     * Only changes a flag that exists and is false. It does nothing before shouldShowAppRateDialog
     * has seen the timer expire, and nothing after setAppRateDialogTimer removed the flag until
     * the next expiry.
     */
    public static void markAppRateTaskCompleted() {
        if (getPreferences().contains(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2) &&
                !getPreferences().getBoolean(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2, false)) {
            getPreferences().edit().putBoolean(APP_RATE_DIALOG_NOTIFICATION_TASK_COMPLETED2, true).apply();
        }
    }

    /**
     * Returns true and stamps the current time when no stamp exists or the last one is over 2 days
     * old, so each call both checks and consumes the chance. Example: stamped at T, a call at T+1
     * day returns false; one at T+2 days plus 1 ms returns true and stamps again.
     */
    public static boolean shouldShowWhatsNewDialog() {
        if (getPreferences().contains(WHATS_NEW_DIALOG_LAST_SHOW_DATE)) {
            if ((getPreferences().getLong(WHATS_NEW_DIALOG_LAST_SHOW_DATE, 0L)
                    + WHATS_NEW_DIALOG_INTERVAL) < System.currentTimeMillis()) {
                getPreferences().edit().putLong(WHATS_NEW_DIALOG_LAST_SHOW_DATE,
                        System.currentTimeMillis()).apply();
                return true;
            } else {
                return false;
            }
        } else {
            getPreferences().edit().putLong(WHATS_NEW_DIALOG_LAST_SHOW_DATE,
                    System.currentTimeMillis()).apply();
            return true;
        }
    }

    public static int getVersionCode() {
        return getPreferences().getInt(version_code2, 0);
    }

    /**
     * Both key getters return null when nothing was stored, unlike the other string getters here,
     * which return a non-null default.
     */
    public static String getPrivateKey() {
        return getPreferences().getString(private_key2, null);
    }

    public static String getPublicKey() {
        return getPreferences().getString(public_key2, null);
    }

    public static boolean isDarkThemeActivated() {
        return getPreferences().getBoolean(dark_theme_activated2, false);
    }
}
