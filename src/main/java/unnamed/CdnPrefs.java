/*
 * Keeps a few values in one private SharedPreferences file named "cdnPrefs": a timestamp, a
 * working directory, an atlas count and string entries under caller-chosen keys. Each call fetches
 * the preferences again from the given Context, and each write uses apply(), which updates memory
 * at once and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CdnPrefs {

    static void setTimestamp(Context context, long timestamp) {
        getPrefs(context).edit().putLong("timestamp", timestamp).apply();
    }

    static void removeEntry(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    static long getTimestamp(Context context) {
        return getPrefs(context).getLong("timestamp", 0L);
    }

    public static String getWorkingDir(Context context) {
        return getPrefs(context).getString("workingDir", null);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cdnPrefs", Context.MODE_PRIVATE);
    }

    static void setWorkingDir(Context context, String dir) {
        getPrefs(context).edit().putString("workingDir", dir).apply();
    }

    static String getStringPref(Context context, String prefsKey) {
        return getPrefs(context).getString(prefsKey, null);
    }

    static int getAtlasCount(Context context) {
        // A stored count can never be -1 from an unset key, so -1 means nothing has been stored
        // yet.
        return getPrefs(context).getInt("emojiOneAtlasCount", -1);
    }

    static void putStringPref(Context context, String prefsKey, String value) {
        getPrefs(context).edit().putString(prefsKey, value).apply();
    }

    public static void clearAll(Context context) {
        // After this, the getters fall back to their defaults: 0, null and -1.
        getPrefs(context).edit().clear().apply();
    }

    static void setAtlasCount(Context context, int value) {
        getPrefs(context).edit().putInt("emojiOneAtlasCount", value).apply();
    }

}
