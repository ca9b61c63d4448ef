/*
 * Builds the app's server addresses from one domain, a scheme and fixed API paths, and offers a
 * dialog for choosing a host. Most getters derive from HostEnvironment.Live's domain and socket
 * URL, plus the "cyvovel.scheme", "cyvovel.cdn" and "cyvovel.img" system properties. A separate
 * preferences file, "hostsStorage", holds "apiHost" and "wsHost". Of the getters, only getApiHost
 * reads that file, and isLiveEnvironment compares the stored value with the live domain.
 */
package com.cyvovel.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.net.URL;

public final class HostConfig {
    /**
     * Fixed to Live, the only HostEnvironment constant. getDomain and getWebSocketUrl read from
     * it.
     */
    private static final HostEnvironment environment = HostEnvironment.Live;
    /**
     * These start equal to Live's default values. applyPendingHosts writes them once and then
     * clears them.
     */
    private static String pendingDomain = "app.example";
    private static String pendingWsUrl = "wss://ws.app.example:443";

    public static void saveHosts(String domain, String wsUrl) {
        SharedPreferences.Editor editor = getHostsEditor();
        editor.putString("apiHost", domain);
        editor.putString("wsHost", wsUrl);
        // commit writes synchronously before returning, which matters because showHostPicker exits
        // the process right after saving.
        editor.commit();
    }

    public static boolean isLiveUrl(String url) {
        try {
            // Any URL that fails to parse, including null, counts as not live instead of throwing.
            return HostEnvironment.isLiveHost(new URL(url).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * "https://" unless the system property "cyvovel.scheme" names another, e.g. "http://" for a
     * local server.
     */
    public static String getHttpsScheme() {
        return System.getProperty("cyvovel.scheme", "https://");
    }

    public static String getApiHost() {
        // Falls back to the environment's domain until saveHosts has stored a value.
        return getHostsPreferences().getString("apiHost", environment.getDomain());
    }

    public static String getApiV2Path() {
        return "/api/v2";
    }

    public static String getApiV3Path() {
        return "/api/v3";
    }

    public static String getApiV2Url() {
        return getSchemeHost() + getApiV2Path();
    }

    /** The v2 API, under the names the request builders use. */
    public static String getApiUrl() {
        return getApiV2Url();
    }

    public static String getGroupsApiUrl() {
        return getApiV2Url();
    }

    /** Scheme and host; paths such as an apply link's "/api/v2/..." are appended to it. */
    public static String getBaseUrl() {
        return getSchemeHost();
    }

    public static String getHost() {
        return getDomain();
    }

    public static String getApiV3Url() {
        return getSchemeHost() + getApiV3Path();
    }

    /** The CDN; a setting ("cyvovel.cdn", e.g. a local server's scheme and host) may name another. */
    public static String getCdnUrl() {
        return System.getProperty("cyvovel.cdn", "https://cdn." + getDomain());
    }

    public static String getDomain() {
        return environment.getDomain();
    }

    public static String getSchemeHost() {
        return getHttpsScheme() + getDomain();
    }

    /** The image host; a setting ("cyvovel.img", as "cyvovel.cdn") may name another. */
    public static String getImageUrl() {
        return System.getProperty("cyvovel.img", "https://img." + getDomain());
    }

    public static String getApiV2Endpoint() {
        return getSecureHost() + getApiV2Path();
    }

    public static String getSecureHost() {
        return getHttpsScheme() + getDomain();
    }

    public static String getWebSocketUrl() {
        return environment.getWsUrl();
    }

    public static boolean isLiveEnvironment() {
        // Compares the stored API host rather than getDomain, so a host saved by the picker
        // decides the answer. Plain string equality means a stored port or subdomain gives false.
        return getApiHost().equals(HostEnvironment.Live.getDomain());
    }

    private static SharedPreferences getHostsPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return BaseApplication.requireAppContext().getSharedPreferences("hostsStorage", 0);
    }

    private static SharedPreferences.Editor getHostsEditor() {
        return getHostsPreferences().edit();
    }

    public static boolean isLiveHost(String host) {
        return HostEnvironment.isLiveHost(host);
    }

    public static void applyPendingHosts() {
        // Both values must be set. One save nulls both, so later calls do nothing until
        // showHostPicker sets them again.
        if (pendingDomain != null && pendingWsUrl != null) {
            saveHosts(pendingDomain, pendingWsUrl);
            pendingWsUrl = null;
            pendingDomain = null;
        }
    }

    public static void showHostPicker(final Activity activity) {
        int index;
        HostEnvironment[] envs = HostEnvironment.values();
        CharSequence[] items = new CharSequence[envs.length];
        for (int i = 0; i < envs.length; i++) {
            HostEnvironment e = envs[i];
            // Each entry is labelled with its name and domain, for example "Live: app.example".
            items[i] = String.format("%s: %s", new Object[]{e.name(), e.getDomain()});
        }
        HostEnvironment[] candidates = envs;
        int count = candidates.length;
        index = 0;
        // Ends past the last item when no environment matches the stored API host
        int selected = 0;
        // Preselects the first environment whose domain contains the stored API host.
        while (index < count && !candidates[index].getDomain().contains(getApiHost())) {
            selected++;
            index++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select host");
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the index of the tapped entry, in the same values() order used to build
                // the labels.
                HostEnvironment env = HostEnvironment.values()[which];
                HostConfig.pendingDomain = env.getDomain();
                HostConfig.pendingWsUrl = env.getWsUrl();
                HostConfig.applyPendingHosts();
                System.exit(0);
                Toast.makeText(activity, "App shuold be restarted", 0).show();
            }
        });
        builder.create().show();
    }
}
