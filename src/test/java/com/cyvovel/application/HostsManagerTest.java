package com.cyvovel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The hosts the network code calls: built from the environment's domain, scheme a setting. */
public class HostsManagerTest {

    @After
    public void clearScheme() {
        System.clearProperty("cyvovel.scheme");
    }

    @Test
    public void everyHostComesFromTheEnvironmentDomain() {
        assertEquals("https://app.example", HostsManager.getHost());
        assertEquals("https://app.example/api/v2", HostsManager.getApiV2Url());
        assertEquals("https://cdn.app.example", HostsManager.getCDNHost());
        assertEquals(HostsManager.getHost(), HostsManager.getMediaHost());
        assertEquals(HostConfig.getApiV2Url(), HostConfig.getApiUrl());
    }

    @Test
    public void theSchemeIsASettingSoARunCanUsePlainHttp() {
        System.setProperty("cyvovel.scheme", "http://");
        assertEquals("http://app.example/api/v2", HostsManager.getApiV2Url());
    }

    @Test
    public void onlyTheLiveDomainAndItsSubdomainsAreLive() {
        assertTrue(HostConfig.isLiveUrl("https://cdn.app.example/emoji/pack.json"));
        assertFalse(HostConfig.isLiveUrl("https://other.test/app.example"));
        assertFalse(HostConfig.isLiveUrl("not a url"));
    }
}
