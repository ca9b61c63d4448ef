/*
 * Builds a real RecyclerView with a reversed vertical LinearLayoutManager: 100 rows of 100 px in a
 * 500 by 1000 px frame. It attaches two observers, ScrollStateObserver watching the oldest end and
 * ScrollPositionObserver watching the newest. Each observer is started before its stream is
 * subscribed. Scrolling is done with scrollBy, so every check follows the list's actual layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat list asks for the next page when the user scrolls near its newest or its oldest end,
 * once per subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListEndObserverTest {

    private static RecyclerView listOf(int rows) {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        // The true flag reverses the layout: row 0, the newest, sits at the bottom, and negative
        // vertical scrolls reveal higher positions.
        list.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.VERTICAL, true));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        // An exact measure and layout give the list a 1000 px viewport holding ten rows; without
        // them scrollBy would have nothing to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        return list;
    }

    @Test
    public void nearingTheOldestMessagesAsksForOnePageOfOlderOnes() {
        RecyclerView list = listOf(100);
        // Each observer takes the list but only starts listening in start(), which runs before the
        // test subscribes.
        ScrollStateObserver oldest = new ScrollStateObserver(list);
        ScrollPositionObserver newest = new ScrollPositionObserver(list);
        oldest.start();
        newest.start();
        TestObserver<Integer> older = oldest.states().test();
        TestObserver<Integer> newer = newest.positions().test();

        // The reversed list opens at its newest row; a small scroll stays far from the oldest end.
        list.scrollBy(0, -300);
        older.assertNoValues();

        // 100 rows of 100 px is 10,000 px, more than the scrollable range, so the list stops at
        // its oldest end.
        list.scrollBy(0, -100 * 100);
        older.assertValue(ListEndObserver.PAGE_SIZE);
        // One value and then termination: the older-page stream emits PAGE_SIZE once and
        // completes.
        assertTrue(older.isTerminated());
        assertEquals(30, ListEndObserver.PAGE_SIZE);

        // Back at the newest rows the other end reports.
        list.scrollBy(0, 100 * 100);
        newer.assertValue(ListEndObserver.PAGE_SIZE);
    }
}
