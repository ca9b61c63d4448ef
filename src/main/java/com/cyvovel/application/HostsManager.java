package com.cyvovel.application;

/**
 * The hosts the network code talks to, read from HostConfig. The domain and scheme are settings
 * there, so a run can point the app at another server.
 */
public final class HostsManager {
    private HostsManager() {
    }

    /** Scheme and API host, e.g. "https://app.example", without a trailing slash. */
    public static String getHost() {
        return HostConfig.getSchemeHost();
    }

    public static String getSchemeHost() {
        return HostConfig.getSchemeHost();
    }

    public static String getApiV2Url() {
        return HostConfig.getApiV2Url();
    }

    public static String getCDNHost() {
        return HostConfig.getCdnUrl();
    }

    /** Media (e.g. video) links are relative to the API host. */
    public static String getMediaHost() {
        return getHost();
    }
}
