/*
 * Tests SubscriptionPopupPrefs.isCallingAllowed against the user stored in the UserInfoCache
 * singleton. Each test stores a user built with a chosen subscription status, or none, and checks
 * the answer. Because the cache is shared process state, @After clears it so one test's user never
 * leaks into the next. The custom TestApp supplies the application that the check relies on.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.subscription.SubscriptionStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Calls from a consumer account go ahead only while the cached user's subscription is valid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallingAllowedTest.TestApp.class)
public class CallingAllowedTest {
    /** BaseApplication keeps the context the preferences are read through. */
    public static class TestApp extends BaseApplication {
    }

    /**
     * Every user gets the same id; a null status leaves subscriptionStatus itself null, not an
     * object holding an empty status.
     */
    private static UserInfo user(String status) {
        UserInfo user = new UserInfo();
        user.id = "u1";
        if (status != null) {
            user.subscriptionStatus = new SubscriptionStatus();
            user.subscriptionStatus.subscriptionStatus = status;
        }
        return user;
    }

    /**
     * The cache outlives a single test, so it is cleared after each one.
     */
    @After
    public void forgetUser() {
        UserInfoCache.getInstance().clearInstance();
    }

    @Test
    public void noCachedUserMayNotCall() {
        // Clearing here as well covers state left before the first test runs.
        UserInfoCache.getInstance().clearInstance();
        assertFalse(SubscriptionPopupPrefs.isCallingAllowed());
    }

    @Test
    public void aValidSubscriptionOrAMissingStatusMayCall() {
        UserInfoCache.getInstance().store(user("valid"));
        assertTrue(SubscriptionPopupPrefs.isCallingAllowed());
        // A user with no subscription object at all is still allowed to call.
        UserInfoCache.getInstance().store(user(null));
        assertTrue(SubscriptionPopupPrefs.isCallingAllowed());
    }

    @Test
    public void anExpiredSubscriptionOrTrialMayNotCall() {
        UserInfoCache.getInstance().store(user("subscription_expired"));
        assertFalse(SubscriptionPopupPrefs.isCallingAllowed());
        // Both expired statuses are refused, in exactly the spellings written here.
        UserInfoCache.getInstance().store(user("TRIAL_EXPIRED"));
        assertFalse(SubscriptionPopupPrefs.isCallingAllowed());
    }
}
