/*
 * Small, unrelated helpers checked under Robolectric. IntentTypes classifies share intents by MIME
 * type, and HeaderFooterAdapter maps positions to view types around three data rows. Logger
 * forwards messages to planted trees, ExtrasKt stores typed values in job extras, and
 * DateTimeHelper formats playback times. Logger.trees is static and shared by all tests, so
 * clearTrees empties it after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Share-intent typing, the header/footer adapter's positions, logging trees, job extras and time texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartHelpersTest {

    @After
    public void clearTrees() {
        Logger.trees.clear();
    }

    @Test
    public void sharesAreTypedByMimeAndATextShareCountsOnlyAsAFile() {
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/png");
        Intent inlineText = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi");
        Intent textFile = new Intent(Intent.ACTION_SEND).setType("text/plain");
        Intent untyped = new Intent(Intent.ACTION_SEND);

        assertTrue(IntentTypes.isImage(image));
        assertFalse(IntentTypes.isVideo(image));
        // A text/plain send carrying EXTRA_TEXT is inline text, so isText is false for it. The
        // same type without the extra counts as text.
        assertFalse(IntentTypes.isText(inlineText));
        assertTrue(IntentTypes.isText(textFile));
        assertTrue(IntentTypes.isSharable(textFile));
        // An intent with no MIME type at all is not sharable.
        assertFalse(IntentTypes.isSharable(untyped));
    }

    /** Three data rows between a header and a footer. */
    private static HeaderFooterAdapter adapter(boolean header, boolean footer) {
        HeaderFooterAdapter adapter = new HeaderFooterAdapter() {
            @Override public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(RuntimeEnvironment.application)) { };
            }

            @Override public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
            }

            @Override public int getDataItemCount() {
                return 3;
            }
        };
        // The header is supplied by a lambda and the footer by an anonymous FooterProvider; each
        // just returns a bare view.
        if (header) adapter.setHeader(() -> new View(RuntimeEnvironment.application));
        if (footer) adapter.setFooter(new HeaderFooterAdapter.FooterProvider() {
            @Override public View createView() {
                return new View(RuntimeEnvironment.application);
            }
        });
        return adapter;
    }

    @Test
    public void theHeaderComesFirstTheFooterLastAndDataTypesInBetween() {
        HeaderFooterAdapter both = adapter(true, true);
        // The count is the data rows plus one each for header and footer: 3 + 1 + 1 = 5.
        assertEquals(5, both.getItemCount());
        // The header takes Integer.MAX_VALUE and the footer Integer.MAX_VALUE - 1, while the data
        // rows between them report type 0.
        assertEquals(Integer.MAX_VALUE, both.getItemViewType(0));
        assertEquals(0, both.getItemViewType(1));
        assertEquals(Integer.MAX_VALUE - 1, both.getItemViewType(4));

        HeaderFooterAdapter footerOnly = adapter(false, true);
        assertEquals(4, footerOnly.getItemCount());
        assertEquals(0, footerOnly.getItemViewType(0));
        // Without a header, data starts at position 0 and the footer follows the three rows at
        // position 3.
        assertEquals(Integer.MAX_VALUE - 1, footerOnly.getItemViewType(3));

        HeaderFooterAdapter none = adapter(false, false);
        assertEquals(3, none.getItemCount());
        assertEquals(0, none.getItemViewType(2));
    }

    @Test
    public void plantedLogTreesGetErrorsWithTheirThrowableAndFormattedMessages() {
        List<String> seen = new ArrayList<>();
        Logger.plant(new Logger.LogTree() {
            @Override protected void logUnsupported(int priority, String message, String tag, Throwable t) {
                // Each call is recorded as priority:message:throwable message, with - when there
                // is no throwable.
                seen.add(priority + ":" + message + ":" + (t == null ? "-" : t.getMessage()));
            }
        });

        Logger.logError(new IllegalStateException("boom"));
        Logger.info("user %s", "ann");
        Logger.e((Throwable) null);

        // Only two entries: the call with a null throwable reaches no tree.
        assertEquals(2, seen.size());
        // 6 and 4 are Android's Log.ERROR and Log.INFO. Logging a throwable alone passes a null
        // message, and info fills its format arguments into the message.
        assertEquals("6:null:boom", seen.get(0));
        assertEquals("4:user ann:-", seen.get(1));
    }

    @Test
    public void jobExtrasStoreEachSupportedTypeAndRejectOthers() {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        // put is chosen by the value's type, and each value lands where the matching typed getter
        // below finds it.
        ExtrasKt.put(extras, "id", "p1");
        ExtrasKt.put(extras, "count", 3);
        ExtrasKt.put(extras, "expires", 10L);
        ExtrasKt.put(extras, "video", true);

        assertEquals("p1", ExtrasKt.getString(extras, "id"));
        assertEquals(3, extras.getInt("count", 0));
        assertEquals(10L, extras.getLong("expires", 0));
        assertTrue(extras.getBoolean("video", false));
        // A key that was never stored reads as null.
        assertNull(ExtrasKt.getString(extras, "missing"));
        try {
            // Uri.EMPTY is enough here because the value's type, not its content, is what gets
            // rejected.
            ExtrasKt.put(extras, "uri", Uri.EMPTY);
            throw new AssertionError("a Uri is no job extra");
        } catch (IllegalArgumentException expected) {
            // only the PersistableBundleCompat types are stored
        }
    }

    @Test
    public void playbackPositionsShowMinutesAndSecondsAndHoursWhenLong() {
        // A negative time shows as 0:00. Below an hour the format is m:ss with seconds padded to
        // two digits; from one hour it is h:mm:ss, so 3,725,000 ms = 1 h 2 min 5 s gives 1:02:05.
        assertEquals("0:00", DateTimeHelper.milliSecondsToTime(-5));
        assertEquals("1:05", DateTimeHelper.milliSecondsToTime(65_000));
        assertEquals("1:02:05", DateTimeHelper.milliSecondsToTime(3_725_000));
    }
}
