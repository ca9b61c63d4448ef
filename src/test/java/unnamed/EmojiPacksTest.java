/*
 * Starts the shared TestServer, logs in and scripts three CDN answers: a build-info document
 * naming one pack, that pack's JSON pointing at its sprite sheet, and the sprite sheet itself,
 * whose response each test supplies. Opening MainActivity while a Wi-Fi connection is reported
 * starts the emoji sync. Each test then polls CdnPrefs until the sync's results appear and checks
 * what was stored on disk and in prefs. TestServer windows are closed after every test.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvovel.TestServer;
import com.cyvovel.application.HostConfig;
import com.cyvovel.ui.activity.MainActivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** When the main screen opens, the app fetches the CDN's emoji build info and stores each newer pack and its sprite sheet. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPacksTest {

    private static void openMain(MockResponse sprite) throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The CDN base is set only when it is absent, so a value already present is kept.
        // Otherwise it points at the test server's host.
        if (System.getProperty("cyvovel.cdn") == null) {
            System.setProperty("cyvovel.cdn", HostConfig.getSchemeHost());
        }
        // Long.MAX_VALUE / 2 is a build time far above any a real sync would have stored, so the
        // build counts as newer.
        TestServer.answer("GET /emoji/build-info.json", "{\"dateTimeMs\":" + Long.MAX_VALUE / 2
                + ",\"packs\":{\"people\":\"/emoji/people.abc.json\"}}");
        TestServer.answer("GET /emoji/people.abc.json", "{\"pngSpriteSheet\":{\"default\":\"/emoji/people.png\"},"
                + "\"emoji\":[{\"unicode\":\"1f600\",\"name\":\"grinning\",\"keywords\":[\"smile\"]}]}");
        TestServer.answer("GET /emoji/people.png", sprite);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // packs are fetched on a fast network only
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void mainScreenDownloadsNewEmojiPack() throws Exception {
        openMain(new MockResponse().setBody("PNG"));
        // Both conditions must hold. The people pref must equal abc, the middle part of the pack's
        // file name, and a working dir must be set.
        TestServer.await(() -> "abc".equals(CdnPrefs.getStringPref(RuntimeEnvironment.getApplication(), "people"))
                && CdnPrefs.getWorkingDir(RuntimeEnvironment.getApplication()) != null); // the working dir is recorded last
        File pack = new File(CdnPrefs.getWorkingDir(RuntimeEnvironment.getApplication()), "people");
        assertTrue(new File(pack, "people.png").exists());
        String json = new String(java.nio.file.Files.readAllBytes(new File(pack, "emoji.json").toPath()), "UTF-8");
        // The stored emoji.json keeps the emoji code but has no keywords field, so the pack is
        // rewritten rather than saved byte for byte. The JSON text is also the failure message.
        assertTrue(json, json.contains("1f600") && !json.contains("keywords"));
    }

    /** A sprite sheet the CDN does not serve leaves the pack unrecorded, so the next sync fetches it again. */
    @Test
    public void missingSpriteSheetIsNotRecorded() throws Exception {
        openMain(new MockResponse().setResponseCode(404));
        // Waiting for the working dir shows that the sync has run to its end despite the 404, so
        // the null below is not just an early read.
        TestServer.await(() -> CdnPrefs.getWorkingDir(RuntimeEnvironment.getApplication()) != null);
        assertNull(CdnPrefs.getStringPref(RuntimeEnvironment.getApplication(), "people"));
    }
}
