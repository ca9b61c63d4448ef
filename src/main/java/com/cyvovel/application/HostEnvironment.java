package com.cyvovel.application;

/**
 * Only one constant exists, so the host picker always lists a single entry. Its domain and socket
 * URL are settings: the system properties "cyvovel.domain" and "cyvovel.ws" override them.
 */
enum HostEnvironment {
    Live(System.getProperty("cyvovel.ws", "wss://ws.app.example:443"), System.getProperty("cyvovel.domain", "app.example"));
    private final String domain;
    private final String wsUrl;

    private HostEnvironment(String wsUrl, String domain) {
        this.wsUrl = wsUrl;
        this.domain = domain;
    }

    public String getWsUrl() {
        return this.wsUrl;
    }

    public String getDomain() {
        return this.domain;
    }

    /**
     * Suffix match, so subdomains such as "cdn.app.example" count as live; a port in the domain setting is not
     * part of the host. A null host throws
     * NullPointerException.
     */
    public static boolean isLiveHost(String host) {
        String domain = Live.getDomain().replaceFirst(":\\d+$", "");
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
