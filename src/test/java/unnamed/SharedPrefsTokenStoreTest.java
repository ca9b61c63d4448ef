/*
 * Wraps the SharedPreferences file named session in SharedPrefsTokenStore. An empty file gives
 * empty strings, a zero expiry and a logged-out state. Values written through one store are read
 * back by a second store on the same preferences. Both tests use the same file, so the empty-store
 * test depends on it starting blank.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session tokens survive a new store on the same preferences, each under its own key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsTokenStoreTest {

    /**
     * A field initializer runs for each test instance, so every test fetches the preferences from
     * the application again.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);

    @Test
    public void anEmptyStoreIsLoggedOut() {
        SharedPrefsTokenStore store = new SharedPrefsTokenStore(prefs);
        assertEquals("", store.getRefreshToken());
        assertEquals("", store.getCdnCookie());
        assertEquals("", store.getAccessToken());
        assertEquals(0L, store.getExpiresAt());
        assertFalse(store.isLoggedIn());
    }

    @Test
    public void eachValueReadsBackWhatWasWrittenUnderIt() {
        SharedPrefsTokenStore store = new SharedPrefsTokenStore(prefs);
        store.setRefreshToken("refresh-1");
        store.setCdnCookie("cookie-1");
        store.setAccessToken("access-1");
        store.setExpiresAt(1234L);

        // A second store on the same preferences sees the writes, so the values live in the
        // preferences and not in the store object.
        SharedPrefsTokenStore reopened = new SharedPrefsTokenStore(prefs);
        assertEquals("refresh-1", reopened.getRefreshToken());
        assertEquals("cookie-1", reopened.getCdnCookie());
        assertEquals("access-1", reopened.getAccessToken());
        assertEquals(1234L, reopened.getExpiresAt());
        // isLoggedIn becomes true once all four values have been set.
        assertTrue(reopened.isLoggedIn());
    }
}
