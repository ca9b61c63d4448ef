package unnamed;

import android.content.SharedPreferences;

public class SubscriptionPopupPrefs extends AppPreferences {

  public static boolean isPopupEnabled() {
    return true;
  }

  public static String getPopupText() {
    return "";
  }

  /**
   * Returns 0 until postponePopup has stored a time.
   */
  public static long getPopupTime() {
    return getPreferences().getLong("subscription_popup_time", 0L);
  }

  /**
   * Stores now plus one day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
   */
  public static void postponePopup() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong("subscription_popup_time", System.currentTimeMillis() + 24 * 60 * 60 * 1000); // 1 day
    editor.apply();
  }

  public static boolean shouldShowPopup() {
    return true;
  }
}
