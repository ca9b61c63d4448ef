/*
 * Checks that GiphyLink.getFirstMatch finds the first Giphy GIF URL in free text. It reports where
 * the URL starts, its size, and its preview and GIF URLs. It also takes an optional preview URL,
 * and it returns null for other links or null text.
 */
package com.cyvovel.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Finding the first Giphy GIF in a message's text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiphyLinkTest {

    @Test
    public void theFirstGifIsFoundWithItsPositionAndSize() {
        String url = "https://media.giphy.com/media/abc123/giphy.gif?w=320&h=240";
        // The first URL starts after "look ", which is five characters, so its start position is
        // 5; the second Giphy URL in the text is ignored.
        GiphyLink link = GiphyLink.getFirstMatch("look " + url + " and https://media.giphy.com/media/zzz/giphy.gif");
        assertEquals(url, link.getOriginalUrl());
        assertEquals(5, link.getStartPosition());
        // The expected size matches the URL's w=320&h=240 query.
        assertEquals(320, link.getWidth());
        assertEquals(240, link.getHeight());
        // The expected preview swaps giphy.gif for giphy_s.gif and drops the query.
        assertEquals("https://media.giphy.com/media/abc123/giphy_s.gif", link.getPreviewUrl());
        assertEquals(url, link.getGifUrl());
    }

    @Test
    public void withoutASizeAndWithAGivenPreview() {
        GiphyLink link = GiphyLink.getFirstMatch("https://media1.giphy.com/media/q1/200.gif", "https://preview/p.gif");
        // This URL has no w or h query, yet both sides are expected to be 200.
        assertEquals(200, link.getWidth());
        assertEquals(200, link.getHeight());
        assertEquals("https://preview/p.gif", link.getPreviewUrl());
    }

    @Test
    public void otherLinksAndNoTextGiveNothing() {
        assertNull(GiphyLink.getFirstMatch("https://example.com/cat.gif"));
        assertNull(GiphyLink.getFirstMatch(null));
    }
}
