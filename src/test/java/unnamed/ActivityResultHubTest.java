/*
 * Tests ActivityResultHub's request-code bookkeeping and its relay streams. Subscribing to
 * requestResult stores a pending request in a map, read here through the static getResultRequests
 * accessor. deliverResult looks up that map by code, emits one RequestResult, completes and
 * removes the entry. A later request for the same code replaces the earlier one, and disposing
 * removes it. Separate streams pass on finish blocks, back blocks and posted ActivityResult
 * objects without running anything.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ActivityResultHub: results by request code, and the work it hands to the resumed activity. */
public class ActivityResultHubTest {

    @Test
    public void deliveredResultCompletesThePendingRequestOnce() {
        ActivityResultHub hub = new ActivityResultHub();
        // Calling test() subscribes, and only then is the request recorded, which is why the map
        // holds exactly one entry.
        TestObserver<ActivityResultHub.RequestResult> observer = hub.requestResult(7).test();
        assertEquals(1, ActivityResultHub.getResultRequests(hub).size());

        // The arguments are the request code, the success flag and the data, which comes back as
        // null here.
        hub.deliverResult(7, true, null);

        observer.assertComplete();
        observer.assertValueCount(1);
        ActivityResultHub.RequestResult result = observer.values().get(0);
        assertEquals(7, result.getRequestCode());
        assertTrue(result.isSuccess());
        assertNull(result.getData());
        // Delivered requests are forgotten, so a second result for the code goes nowhere.
        assertTrue(ActivityResultHub.getResultRequests(hub).isEmpty());
    }

    @Test
    public void resultNobodyAskedForIsDropped() {
        ActivityResultHub hub = new ActivityResultHub();
        TestObserver<ActivityResultHub.RequestResult> observer = hub.requestResult(1).test();

        // Code 2 matches no pending request, so nothing is emitted and the request for code 1
        // stays in the map.
        hub.deliverResult(2, false, null);

        observer.assertNotComplete();
        observer.assertNoValues();
        assertEquals(1, ActivityResultHub.getResultRequests(hub).size());
    }

    @Test
    public void laterRequestForTheSameCodeReplacesTheEarlierOne() {
        ActivityResultHub hub = new ActivityResultHub();
        TestObserver<ActivityResultHub.RequestResult> first = hub.requestResult(3).test();
        // The second subscription for code 3 overwrites the map entry, so the first observer never
        // receives the result.
        TestObserver<ActivityResultHub.RequestResult> second = hub.requestResult(3).test();

        hub.deliverResult(3, false, null);

        first.assertNoValues();
        second.assertValueCount(1);
        assertFalse(second.values().get(0).isSuccess());
    }

    @Test
    public void disposingDropsTheRequest() {
        ActivityResultHub hub = new ActivityResultHub();
        TestObserver<ActivityResultHub.RequestResult> observer = hub.requestResult(4).test();

        // Disposal alone must clear the map entry, so abandoned requests do not pile up.
        observer.dispose();

        assertTrue(ActivityResultHub.getResultRequests(hub).isEmpty());
    }

    @Test
    public void finishAndBackRequestsReachTheirSubscribers() {
        ActivityResultHub hub = new ActivityResultHub();
        TestObserver<Function0<Unit>> finishes = hub.finishRequests().test();
        TestObserver<Function0<Unit>> backs = hub.backRequests().test();
        // A one-element array lets the lambda change the counter, since captured locals must be
        // effectively final.
        final int[] ran = {0};
        Function0<Unit> block = () -> {
            ran[0]++;
            return Unit.INSTANCE;
        };

        hub.postFinish(block);
        // The same block is posted to both streams, and each receives exactly one value, so the
        // two are kept apart.
        hub.postBack(block);

        finishes.assertValueCount(1);
        backs.assertValueCount(1);
        // The hub only carries the blocks; running them is the activity's job.
        assertEquals(0, ran[0]);
        // Running the emitted block is what finally increments the counter from 0 to 1.
        finishes.values().get(0).invoke();
        assertEquals(1, ran[0]);
    }

    @Test
    public void activityResultIsPassedOn() {
        ActivityResultHub hub = new ActivityResultHub();
        TestObserver<ActivityResult> results = hub.resultRequests().test();
        ActivityResult result = new ActivityResult(null, true);

        // Subscribers receive a value equal to the posted result, unchanged.
        hub.postActivityResult(result);

        results.assertValue(result);
    }
}
