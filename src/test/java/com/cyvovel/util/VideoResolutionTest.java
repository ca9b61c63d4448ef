/*
 * Checks how VideoResolution chooses a stream from a list of labels and how CompactNumberFormatter
 * shortens counts.
 */
package com.cyvovel.util;

import static org.junit.Assert.assertEquals;

import com.cyvovel.common.android.widget.CompactNumberFormatter;

import org.junit.Test;

import java.util.Arrays;

/** Which stream a video plays in, and how counters shorten large numbers. */
public class VideoResolutionTest {

    @Test
    public void adaptiveStreamWinsThenHighOrLowResolution() {
        // Once "hls2m" is offered it wins even with false; otherwise true takes 720p and false
        // takes 480p.
        assertEquals("hls2m", new VideoResolution(Arrays.asList("480p", "hls2m")).pickResolution(false));
        assertEquals("720p", new VideoResolution(Arrays.asList("480p", "720p")).pickResolution(true));
        assertEquals("480p", new VideoResolution(Arrays.asList("480p", "720p")).pickResolution(false));
        // A null list still yields a name, "original", rather than failing.
        assertEquals("original", new VideoResolution(null).pickResolution(true));
    }

    @Test
    public void countsFromAThousandAreAbbreviated() {
        assertEquals("999", CompactNumberFormatter.INSTANCE.format(999));
        assertEquals("1.2K", CompactNumberFormatter.INSTANCE.format(1200));
        // 1050 is 1.05 thousand; the second decimal is not kept, so it shows as 1K with no
        // trailing .0.
        assertEquals("1K", CompactNumberFormatter.INSTANCE.format(1050));
        assertEquals("15K", CompactNumberFormatter.INSTANCE.format(15000));
        // 2,500,000 moves to the M suffix with one decimal, giving 2.5M.
        assertEquals("2.5M", CompactNumberFormatter.INSTANCE.format(2500000));
    }
}
