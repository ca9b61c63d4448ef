/*
 * Runs on Robolectric's paused main looper, so posted work runs only when a test idles the looper
 * or advances its clock. The tests check the order and cancelling of Tasks, the end points and
 * overshoot of the spring curve, blockquote handling in TextPreprocessor and the media check of
 * ShareIntentHelper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.QuoteSpan;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Main-thread task posting, the spring interpolator and the small text/share helpers of unnamed S-Z. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TasksTest {

    @Test
    public void postedTasksRunInOrderOnTheMainLooperAndCancelledOnesNever() {
        List<String> ran = new ArrayList<>();
        Runnable cancelled = () -> ran.add("cancelled");
        Tasks.post(() -> ran.add("first"));
        Tasks.postDelayed(() -> ran.add("later"), 500);
        Tasks.postDelayed(cancelled, 100);
        Tasks.cancel(cancelled);
        // The test itself runs on the main thread, so runOnMain runs its task at once, ahead of
        // the tasks posted earlier.
        Tasks.runOnMain(() -> ran.add("now"));

        assertEquals(List.of("now"), ran);
        // idle runs only the tasks that are already due: first runs, while later and the cancelled
        // task wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("now", "first"), ran);
        // Advancing the clock by 500 ms makes later due; cancelled was removed before this point,
        // so it never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("now", "first", "later"), ran);
    }

    @Test
    public void theSpringEaseOutStartsAtRestOvershootsAndSettlesAtTheEnd() {
        SpringInterpolator spring = new SpringInterpolator();
        assertEquals(0f, spring.getInterpolation(0f), 0.001f);
        // At a quarter of the time the curve is already past 1, which is the overshoot.
        assertTrue(spring.getInterpolation(0.25f) > 1f);
        assertEquals(1f, spring.getInterpolation(1f), 0.01f);
    }

    @Test
    public void appTextKeepsLineBreaksAndTurnsBlockquotesIntoQuoteSpans() {
        // The test checks only the quote span and that the newline after the quote survives.
        Spanned text = TextPreprocessor.preprocess("<blockquote>said</blockquote>a\nb", 0);
        assertEquals(1, text.getSpans(0, text.length(), QuoteSpan.class).length);
        assertTrue(text.toString().contains("said"));
        assertTrue(text.toString().endsWith("a\nb"));
    }

    @Test
    public void aShareCarriesMediaOnlyWithAStream() {
        Intent text = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi");
        Intent image = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://x/1"));
        // A share with only EXTRA_TEXT counts as no media; a share with an EXTRA_STREAM uri counts
        // as media.
        assertFalse(ShareIntentHelper.hasMedia(text));
        assertTrue(ShareIntentHelper.hasMedia(image));
    }
}
