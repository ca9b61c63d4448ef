package unnamed;

import android.content.SharedPreferences;

import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.subscription.SubscriptionStatus;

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

  /**
   * Calling is in the plan while the cached user's subscription (or trial) is valid; a status the
   * server did not send counts as valid, as in SubscriptionStatus. No cached user: not allowed.
   */
  public static boolean isCallingAllowed() {
    UserInfo userInfo = UserInfoCache.getUserInfo();
    return userInfo != null && (userInfo.subscriptionStatus == null
        || userInfo.subscriptionStatus.getStatusType() == SubscriptionStatus.StatusType.VALID);
  }
}
