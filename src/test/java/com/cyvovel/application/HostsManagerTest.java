/*
 * HostsManager and HostConfig build every URL from the cyvovel.domain system property and take the
 * scheme from cyvovel.scheme; isLiveUrl accepts the live host and its subdomains and rejects other
 * hosts and non-URLs. The tests change cyvovel.scheme, so each test instance reads its value when
 * constructed and restoreScheme puts it back afterwards.
 */
package com.cyvovel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The hosts the network code calls: built from the environment's domain (app.example, or the run's setting, as the
 * tests' local server), scheme a setting.
 */
public class HostsManagerTest {
    private static final String DOMAIN = System.getProperty("cyvovel.domain", "app.example");
    /**
     * The domain may carry a port, as with the local test server's "host:port". HOST drops a
     * trailing ":digits" (e.g. "localhost:8080" becomes "localhost") because the cdn subdomain URL
     * below is built from the bare host.
     */
    private static final String HOST = DOMAIN.replaceFirst(":\\d+$", "");
    private final String scheme = System.getProperty("cyvovel.scheme");

    @After
    public void restoreScheme() {
        if (scheme == null) {
            System.clearProperty("cyvovel.scheme");
        } else {
            System.setProperty("cyvovel.scheme", scheme);
        }
    }

    @Test
    public void everyHostComesFromTheEnvironmentDomain() {
        System.clearProperty("cyvovel.scheme");
        assertEquals("https://" + DOMAIN, HostsManager.getHost());
        assertEquals("https://" + DOMAIN + "/api/v2", HostsManager.getApiV2Url());
        assertEquals(System.getProperty("cyvovel.cdn", "https://cdn." + DOMAIN), HostsManager.getCDNHost());
        assertEquals(HostsManager.getHost(), HostsManager.getMediaHost());
        assertEquals(HostConfig.getApiV2Url(), HostConfig.getApiUrl());
    }

    @Test
    public void theSchemeIsASettingSoARunCanUsePlainHttp() {
        System.setProperty("cyvovel.scheme", "http://");
        assertEquals("http://" + DOMAIN + "/api/v2", HostsManager.getApiV2Url());
    }

    @Test
    public void onlyTheLiveDomainAndItsSubdomainsAreLive() {
        assertTrue(HostConfig.isLiveUrl("https://cdn." + HOST + "/emoji/pack.json"));
        assertTrue(HostConfig.isLiveUrl("http://" + DOMAIN + "/api/v2/home/postsfeed"));
        assertFalse(HostConfig.isLiveUrl("https://other.test/" + HOST));
        assertFalse(HostConfig.isLiveUrl("not a url"));
    }
}
