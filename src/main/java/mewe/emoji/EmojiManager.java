/*
 * Holds process-wide emoji state in statics: init stores the enabled flag, the application context
 * and the settings helper, then asks the data store to load.
 */
package mewe.emoji;

import android.content.Context;

import java.util.regex.Pattern;

import unnamed.ActivityHelper;
import unnamed.EmojiAssetProvider;
import unnamed.EmojiDataStore;

public class EmojiManager {
    /**
     * Matches the text "_tone" followed by one digit from 1 to 5, such as "_tone3"; "_tone0" and
     * "_tone6" do not match.
     */
    public static final Pattern tonePattern = Pattern.compile("_tone[1-5]");
    private static Context appContext;
    public static boolean enabled = false;
    private static ActivityHelper settings;

    public static void init(Context appContext, unnamed.EmojiCache2 dataStore, boolean enabled, ActivityHelper emojiSettings, boolean isFirstRun) {
        EmojiManager.enabled = enabled;
        // Keeps the application context rather than the context passed in; getAppContext returns
        // null until init has run.
        EmojiManager.appContext = appContext.getApplicationContext();
        settings = emojiSettings;
        dataStore.load(isFirstRun);
    }

    public static long getTimestamp() {
        return new EmojiAssetProvider().getBuildTime();
    }

    public static ActivityHelper getSettings() {
        return settings;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
