/*
 * A developer settings screen made of toggles and one-shot actions. Each toggle flips a public
 * static flag, mirrors it in its CheckedTextView and writes it to the private "debugStorage"
 * preferences. Because the flags are static, they are shared across the process and outlive this
 * activity. onCreate injects dependencies, inflates the layout and binds views through
 * ButterKnife, whose generated binding wires each row's click to one of the package-private action
 * methods. It then fills every check box from the static flags and shows the host, version,
 * traffic and last-activity details. The actions work on process-wide singletons: the auth
 * session, the Glide caches, the log files, the theme and the API client.
 */
package com.cyvovel.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.PrivatePostGroup;
import com.cyvovel.model.entity.secretChat.RootEphemeralKey;
import com.cyvovel.network.imageLoading.GlideRequestProvider;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.util.FileUriProvider;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.WhatsNewChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import unnamed.AppPreferences;
import unnamed.AppPreferences2;
import unnamed.AuthManager;
import unnamed.CdnPrefs;
import unnamed.FileLogger;
import unnamed.FileLogger2;
import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.MediaCacheUtils;
import unnamed.MeweDatabaseHelper;
import unnamed.ScreenUtils;
import unnamed.ThemeManager;

public class BaseDebugSettingsActivity extends LegacyBaseActivity {

    protected Toolbar toolbar;
    /**
     * onCreate overwrites this with ThemeManager's current value before any toggle can read it.
     */
    public static boolean darkThemeEnabled = false;
    /**
     * Both network-emulation flags are written together by saveConnectionEmulation.
     */
    public static boolean slowNetworkEmulated = false;
    public static boolean noNetworkConnectionEmulated = false;
    /**
     * onCreate subtracts these from the app UID's TrafficStats totals. When they are left at 0,
     * the screen shows the full totals.
     */
    public static long txBytesBaseline, rxBytesBaseline;
    /**
     * Defaults until a toggle changes them: images are cached on disc and in memory and posts are
     * cached in the DB, while the logging, leak detection and no-content interceptor flags are
     * off.
     */
    public static boolean cacheImagesOnDiscEnabled = true, cacheImagesInMemoryEnabled = true, cachePostsInDbEnabled = true, showWsLogsEnabled = false, recordRequestsLogsEnabled = false, memoryLeaksEnabled = false, noContentInterceptorEnabled = false;

    protected TextView versionNumber;
    protected CheckedTextView darkTheme;
    protected CheckedTextView emulateSlowNetworkConnection;
    protected CheckedTextView emulateNoNetworkConnection;
    protected CheckedTextView cacheImagesOnDisc;
    protected CheckedTextView cacheImagesInMemory;
    protected CheckedTextView cachePostsInDB;
    protected CheckedTextView showWSLogs;
    protected CheckedTextView recordRequestsLogs;
    protected CheckedTextView enableMemoryLeaks;
    protected CheckedTextView enableNoContentInterceptor;
    protected TextView receiveData;
    protected TextView sentData;
    protected TextView activityDate;
    protected TextView hostSwitch;

    /**
     * Each save method writes its flag under a fixed key and commits synchronously, so the value
     * is on disk before the method returns. saveConnectionEmulation writes two keys. The commit
     * result is not checked.
     */
    public static void saveCacheImagesInMemory() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("isCacheImagesInMemory", cacheImagesInMemoryEnabled);
        editor.commit();
    }

    public static void saveCacheImagesOnDisc() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("isCacheImagesOnDisc", cacheImagesOnDiscEnabled);
        editor.commit();
    }

    public static void saveCachePostsInDb() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("isCachePostsInDb", cachePostsInDbEnabled);
        editor.commit();
    }

    public static void saveMemoryLeaksEnabled() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("enableMemoryLeaks", memoryLeaksEnabled);
        editor.commit();
    }

    public static void saveRecordRequestsLogs() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("recordRequestsLogs", recordRequestsLogsEnabled);
        editor.commit();
    }

    public static void saveShowWsLogs() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("showWSLogs", showWsLogsEnabled);
        editor.commit();
    }

    public static void saveConnectionEmulation() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("isSlowConnection", slowNetworkEmulated);
        editor.putBoolean("isNoConnection", noNetworkConnectionEmulated);
        editor.commit();
    }

    public static void saveNoContentInterceptor() {
        final SharedPreferences.Editor editor = getDebugPreferencesEditor();
        editor.putBoolean("noContentInterceptor", noContentInterceptorEnabled);
        editor.commit();
    }

    /**
     * The application context lets static code reach these preferences without an activity
     * instance.
     */
    protected static SharedPreferences getDebugPreferences() {
        return BaseApplication.requireAppContext().getSharedPreferences("debugStorage", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh editor, and nothing is written until the caller commits or applies
     * it.
     */
    protected static SharedPreferences.Editor getDebugPreferencesEditor() {
        final SharedPreferences debugPreferences = getDebugPreferences();
        return debugPreferences.edit();
    }

    /**
     * The other flag methods share this toggle pattern: flip the static flag, update the check
     * mark, then persist. For example, starting from true, a click leaves the flag false, unchecks
     * the view and saves false under "isCacheImagesInMemory".
     */
    void cacheImagesInMemory() {
        cacheImagesInMemoryEnabled = !cacheImagesInMemoryEnabled;
        cacheImagesInMemory.setChecked(cacheImagesInMemoryEnabled);
        saveCacheImagesInMemory();
    }

    void cacheImagesOnDisc() {
        cacheImagesOnDiscEnabled = !cacheImagesOnDiscEnabled;
        cacheImagesOnDisc.setChecked(cacheImagesOnDiscEnabled);
        saveCacheImagesOnDisc();
    }

    void cachePostsInDB() {
        cachePostsInDbEnabled = !cachePostsInDbEnabled;
        cachePostsInDB.setChecked(cachePostsInDbEnabled);
        saveCachePostsInDb();
    }

    /**
     * Deletes the emoji CDN working directory and then clears its stored preferences. An exception
     * in either step shows the failure message and returns before the success message.
     */
    void clearEmojiCDNDirectory() {
        try {
            final File rootDir = new File(CdnPrefs.getWorkingDir(this));
            MediaCacheUtils.deleteRecursively(rootDir);
            CdnPrefs.clearAll(this);
        } catch (Exception e) {
            showMessage2("Failed to clear emoji CDN data");
            return;
        }
        showMessage2("DisplayEmoji CDN data was cleared");
    }

    /**
     * Glide's disk-cache clear has to run off the main thread, so it runs on the io scheduler and
     * the progress indicator is hidden back on the main thread. An error is only logged.
     */
    void clearGlideDiscCache() {
        showProgressSafely();
        disposables.add(Single.fromCallable(() -> {
            GlideRequestProvider.getRequests(BaseApplication.requireAppContext()).clearDiskCache();
            // A Single may not emit null.
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> hideProgressSafely(),
                        Logger::logError));
    }

    /**
     * Unlike the disk cache, Glide's memory clear runs on the main thread, which is where this
     * click handler is called.
     */
    void clearGlideMemoryCache() {
        GlideRequestProvider.getRequests(BaseApplication.requireAppContext()).clearMemory();
    }

    void clearLog() {
        FileLogger2.deleteLog();
    }

    /**
     * The new value is stored in ThemeManager and in AppPreferences, and the cached
     * PrivatePostGroup and ContactsGroup instances are dropped before the restart.
     */
    void darkTheme() {
        darkThemeEnabled = !darkThemeEnabled;
        darkTheme.setChecked(darkThemeEnabled);
        ThemeManager.Companion.setDarkTheme(darkThemeEnabled);
        AppPreferences.setDarkThemeActivated(darkThemeEnabled);
        PrivatePostGroup.clearInstance();
        ContactsGroup.clearInstance();
        showProgressSafely();
        // The badge update blocks, so it runs on the io scheduler. Only after it completes does
        // the main thread hide the progress indicator, reset the team color, start MainActivity in
        // a cleared task and finish this screen. On error the failure is logged and no restart
        // happens.
        disposables.add(Completable.fromRunnable(() -> {
            final App application = (App) BaseApplication.requireAppContext();
            unnamed.UnreadBadgeUpdater.instance.updateBadge(application).blockingAwait();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            hideProgressSafely();
            TeamColorHelper.resetTeamColor();
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }, Logger::logError));
    }

    void dumpRootKeys() {
        try {
            for (RootEphemeralKey key : MeweDatabaseHelper.getInstance().getDao(RootEphemeralKey.class).queryForAll()) {
                FileLogger2.logError("SECRET CHAT_MESSAGE", String.format("id: %s, ephemeralKey: %s, rootKey: %s, threadId %s", key.generatedId, key.ephemeralKey, key.rootKey, key.threadId));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Unlike the slow-network toggle, this one also reconfigures the API client at once, passing
     * the current API settings and the new no-connection flag.
     */
    void emulateNoNetworkConnection() {
        noNetworkConnectionEmulated = !noNetworkConnectionEmulated;
        emulateNoNetworkConnection.setChecked(noNetworkConnectionEmulated);
        saveConnectionEmulation();
        App.Companion.getComponent().apiClient().configure(App.Companion.getComponent().apiSettings(), false, noNetworkConnectionEmulated);
    }

    /**
     * This method only changes the flag, its check mark and its saved value; it makes no call to
     * the network client.
     */
    void emulateSlowNetworkConnection() {
        slowNetworkEmulated = !slowNetworkEmulated;
        emulateSlowNetworkConnection.setChecked(slowNetworkEmulated);
        saveConnectionEmulation();
    }

    /**
     * The snackbar tells the user that the saved flag has no effect until the app restarts.
     */
    void enableMemoryLeaks() {
        memoryLeaksEnabled = !memoryLeaksEnabled;
        enableMemoryLeaks.setChecked(memoryLeaksEnabled);
        saveMemoryLeaksEnabled();
        showSnackbar("Please, restart app for turn on leak's manager. To turn off leak's manager, please, reinstall the application");
    }

    void enableNoContentInterceptor() {
        noContentInterceptorEnabled = !noContentInterceptorEnabled;
        enableNoContentInterceptor.setChecked(noContentInterceptorEnabled);
        saveNoContentInterceptor();
        showSnackbar("Please, restart app for turn on/off no content interceptor");
    }

    /**
     * Sets the session's expiration time and last refresh time to 0 and replaces the session token
     * with a random UUID string.
     */
    void expireToken() {
        AuthManager.session.setExpirationTime(0);
        AuthManager.setLastRefreshTime(0);
        AuthManager.setSessionToken(UUID.randomUUID().toString());
    }

    /**
     * Zeroes only the expiry, both in the in-memory session and under "token_expiration_time" in
     * AppPreferences2's preferences, and leaves the token itself unchanged. apply writes
     * asynchronously, unlike the commits in the save methods.
     */
    void expireTokenTime() {
        AuthManager.session.setExpirationTime(0);
        final SharedPreferences prefs = new AppPreferences2(BaseApplication.requireAppContext()).getSharedPreferences();
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("token_expiration_time", 0);
        editor.apply();
    }

    void hostSwitch() {
        HostConfig.showHostPicker(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final App application = (App) getApplication();
        application.component.inject(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each view by id in it and
        // throws if a required one is missing. toolbar is non-null only after binding, so
        // setSupportActionBar has to come after it.
        setContentView(R.layout.activity_settings_debug);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, Color.BLACK);
        // On the live environment the host switch row is hidden; elsewhere it shows the current
        // scheme and host.
        final boolean isProduction = HostConfig.isLiveEnvironment();
        if (isProduction) {
            hostSwitch.setVisibility(View.GONE);
        } else {
            hostSwitch.setText(String.format("Host: %s", HostConfig.getSchemeHost()));
        }
        versionNumber.setText(String.format("Version code: %s/ name: %s", 259, "0.2.3"));
        // The theme in use is ThemeManager's (stored with the account's preferences), not a flag of this screen.
        darkThemeEnabled = ThemeManager.Companion.isDarkTheme();
        darkTheme.setChecked(darkThemeEnabled);
        // The check boxes are filled from the static flags, so they show the values held by the
        // running process rather than the layout defaults.
        emulateSlowNetworkConnection.setChecked(slowNetworkEmulated);
        emulateNoNetworkConnection.setChecked(noNetworkConnectionEmulated);
        cacheImagesOnDisc.setChecked(cacheImagesOnDiscEnabled);
        cacheImagesInMemory.setChecked(cacheImagesInMemoryEnabled);
        cachePostsInDB.setChecked(cachePostsInDbEnabled);
        showWSLogs.setChecked(showWsLogsEnabled);
        recordRequestsLogs.setChecked(recordRequestsLogsEnabled);
        enableNoContentInterceptor.setChecked(noContentInterceptorEnabled);
        enableMemoryLeaks.setChecked(memoryLeaksEnabled);
        // If the package lookup throws, both traffic labels keep their layout text. For example,
        // 2,500,000 received bytes against a 500,000 baseline shows 2000 kB, and the division by
        // 1000 truncates any remainder.
        try {
            final int myUid = getPackageManager().getApplicationInfo("com.cyvovel.pro", 0).uid;
            receiveData.setText(String.format("Received: %s [kB]", (TrafficStats.getUidRxBytes(myUid) - rxBytesBaseline) / 1000L));
            sentData.setText(String.format("Sent: %s [kB]", (TrafficStats.getUidTxBytes(myUid) - txBytesBaseline) / 1000L));
        } catch (Exception ignore) {
        }
        // The timestamp from the app visibility tracker is shown in dd.MM.yyyy HH:mm:ss form,
        // using the default time zone and a fixed US locale.
        activityDate.setText(String.format("Last activity send at: %s", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date(((App) BaseApplication.requireAppContext()).component.appVisibilityTracker().getTimestamp()))));
    }

    void recordRequestsLogs() {
        recordRequestsLogsEnabled = !recordRequestsLogsEnabled;
        recordRequestsLogs.setChecked(recordRequestsLogsEnabled);
        saveRecordRequestsLogs();
        showSnackbar("Please, restart app for turn on/off record requests logs");
    }

    /**
     * Shares FileLogger's log file through a content URI from FileUriProvider and grants read
     * permission to whichever app is picked in the chooser.
     */
    void shareLogFile() {
        final Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/*");
        i.putExtra(Intent.EXTRA_STREAM, FileUriProvider.getUriForFile(this, new File(FileLogger.getLogFilePath(this))));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Share log file"));
    }

    /**
     * Only re-enables the rating-dialog preference and shows nothing else here; the toast asks the
     * user to restart the app.
     */
    void showRatingDialog() {
        AppPreferences.enableAppRateDialog();
        Toast.makeText(this, "Kill app and start again!", Toast.LENGTH_LONG).show();
    }

    void showRequestsDetails() {
        this.startActivity(IntentFactory.createIntent(this));
    }

    void showWSLogs() {
        showWsLogsEnabled = !showWsLogsEnabled;
        showWSLogs.setChecked(showWsLogsEnabled);
        saveShowWsLogs();
    }

    void showWhatsNewDialog() {
        WhatsNewChecker.INSTANCE.checkForUpdate(this, true);
    }
}
