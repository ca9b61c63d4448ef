/*
 * Entry screen that routes the intent it was started with. After injecting sessionStore, it
 * finishes at once when started from the launcher while not the root of its task. Otherwise it
 * forwards the same intent: when logged in, shared content goes to PostCreationActivity and
 * anything else to MainActivity. When logged out, it first resets and broadcasts the counters,
 * then sends shared content to LandingActivity and anything else to LoggedOutNavigator.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cyvovel.application.App;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.component.postCreation.PostCreationActivity;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.IntentTypes;
import unnamed.LoggedOutNavigator;
import unnamed.SessionStore;

public class SplashActivity extends BaseActivity {

    SessionStore sessionStore;

    private void routeLoggedIn(Intent data, String dataIntent) {
        if (dataIntent != null
                && (dataIntent.equals(Intent.ACTION_SEND) || dataIntent.equals(Intent.ACTION_SEND_MULTIPLE))) {
            fixSharedTextType(data);
            data.setClass(this, PostCreationActivity.class);
        } else {
            data.setClass(this, MainActivity.class);
            // setFlags replaces every flag the incoming intent had with CLEAR_TOP alone.
            data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivity(data);
        finish();
    }

    private void routeLoggedOut(Intent data, String dataIntent) {
        CountersCache.getInstance().resetAllCounters();
        Broadcasts.broadcastAction("countersUpdated");

        if (dataIntent != null
                && (dataIntent.equals(Intent.ACTION_SEND) || dataIntent.equals(Intent.ACTION_SEND_MULTIPLE))) {
            fixSharedTextType(data);

            data.setClass(this, LandingActivity.class);
            startActivity(data);
            finish();
        } else {
            LoggedOutNavigator.open(this, data);
        }
    }

    private void fixSharedTextType(Intent data) {
        // A share typed as an image that carries text but no stream is retyped as text/plain, so
        // the receiving screen treats it as text.
        if (IntentTypes.isImage(data) && data.getExtras().get("android.intent.extra.STREAM") == null && data.getExtras().get("android.intent.extra.TEXT") != null) {
            data.setType("text/plain");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the sessionStore.isLoggedIn check below.
        App.Companion.getComponent().inject(this);

        // All four conditions must hold. A launcher start while this task already has other
        // activities is closed, so the task's current screen comes back unchanged.
        if (!isTaskRoot()
                && getIntent() != null
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        Intent data = getIntent();
        String dataIntent = data.getAction();

        if (sessionStore.isLoggedIn()) {
            // Logged in: open the shared content or the main screen.
            routeLoggedIn(data, dataIntent);
        } else {
            // Logged out: reset counters and route without a session.
            routeLoggedOut(data, dataIntent);
        }
    }

    @Override
    public boolean createKodein() {
        return true;
    }
}
