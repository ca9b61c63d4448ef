package com.cyvovel.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.application.HostConfig;
import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 63 (developer settings) and job 62's what's new: the debug screen's switches are stored in debugStorage each
 * under its own key, and its what's-new button shows the changelog the app fetches from the CDN host.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    private static DebugSettingsActivity open() throws Exception {
        TestServer.start();
        TestServer.logIn();
        if (System.getProperty("cyvovel.cdn") == null) {
            System.setProperty("cyvovel.cdn", HostConfig.getSchemeHost());
        }
        return Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
    }

    @Test
    public void cachePostsSwitchIsStoredUnderItsOwnKey() throws Exception {
        DebugSettingsActivity activity = open();
        CheckedTextView cachePosts = activity.findViewById(R.id.cachePostsInDB);
        assertTrue(cachePosts.isChecked());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        cachePosts.performClick();
        assertFalse(cachePosts.isChecked());
        SharedPreferences debug = activity.getSharedPreferences("debugStorage", Context.MODE_PRIVATE);
        assertFalse(debug.getBoolean("isCachePostsInDb", true));
        assertTrue("images-in-memory switch untouched", debug.getBoolean("isCacheImagesInMemory", true));
        activity.findViewById(R.id.cachePostsInDB).performClick();
    }

    @Test
    public void whatsNewButtonShowsServerChangelog() throws Exception {
        DebugSettingsActivity activity = open();
        TestServer.answer("GET /android/whats-new.json", "{\"version\":300,\"changelog\":\"Dark mode\"}");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnShowWhatsNewDialog).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().endsWith(":\n\nDark mode"));
    }
}
