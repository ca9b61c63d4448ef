/*
 * Robolectric tests for the round counter view. One drives its timer through the paused main
 * looper and checks both the progress and the completion callback. One checks that reset zeroes
 * progress and keeps the callback from firing. One checks how the view measures itself against
 * mixed measure specs.
 */
package com.cyvovel.ui.media;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The round Me/We counter: a timer fills it from 0 to 1 and then reports completion once; reset
 * empties it and stops the timer; it always measures square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeWeRoundedCounterTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with a fresh
     * counter and no timer left running.
     */
    private final MeWeRoundedCounter counter = new MeWeRoundedCounter(RuntimeEnvironment.getApplication());

    @Test
    public void timerFillsTheCounterAndCompletesOnce() {
        AtomicInteger completions = new AtomicInteger();
        counter.startTimer(1000, completions::incrementAndGet);

        // The paused looper runs only work that falls due inside the idled time. At 500 of 1000 ms
        // the check accepts anything from 0.3 to 0.7 instead of exactly 0.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float halfway = counter.getProgress();
        assertTrue("progress " + halfway, halfway > 0.3f && halfway < 0.7f);
        assertEquals(0, completions.get());

        // Idling another 1000 ms puts the clock at 1500 ms, past the duration. Progress must then
        // be exactly 1, and the callback must have been counted once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, counter.getProgress(), 0f);
        assertEquals(1, completions.get());
    }

    @Test
    public void resetEmptiesTheCounterAndStopsTheTimer() {
        AtomicInteger completions = new AtomicInteger();
        counter.startTimer(1000, completions::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        counter.reset();
        // Idling well past the 1000 ms duration after reset shows that the stopped timer neither
        // refills the counter nor completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(0f, counter.getProgress(), 0f);
        assertEquals(0, completions.get());
    }

    @Test
    public void measuresToTheSmallerSide() {
        // The width spec is EXACTLY 300 and the height spec is AT_MOST 200. The expected 200 by
        // 200 shows that the smaller bound sets both sides.
        counter.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        assertEquals(200, counter.getMeasuredWidth());
        assertEquals(200, counter.getMeasuredHeight());
    }
}
