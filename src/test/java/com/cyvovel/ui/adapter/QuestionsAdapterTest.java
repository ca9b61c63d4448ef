/*
 * Checks a question-list adapter under Robolectric. One test binds rows through getView and
 * expects a passed-in convertView to come back rebound with the new text. The other applies
 * update, remove and add in turn and checks the resulting list, the count and lookup by position.
 * JUnit builds a new instance for each test method, so each test starts from a fresh adapter
 * field.
 */
package com.cyvovel.ui.adapter;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The questions a group asks applicants: each row shows its question, and edits keep the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionsAdapterTest {
    /**
     * The Robolectric application context is enough to inflate rows; no activity or extra theme is
     * set up.
     */
    private final QuestionsAdapter adapter = new QuestionsAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void rowsShowTheirQuestionAndAreReused() {
        adapter.setQuestions(Arrays.asList("Why join?", "Where from?"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View first = adapter.getView(0, null, parent);
        assertEquals("Why join?", ((TextView) first.findViewById(R.id.tvQuestion)).getText().toString());
        // The first row is passed back as convertView, so the adapter is expected to rebind it
        // instead of inflating another; assertSame checks identity, not equal content.
        View reused = adapter.getView(1, first, parent);
        assertSame(first, reused);
        assertEquals("Where from?", ((TextView) reused.findViewById(R.id.tvQuestion)).getText().toString());
    }

    @Test
    public void editsKeepTheOrder() {
        adapter.setQuestions(Arrays.asList("a", "b", "c"));
        // Trace: ["a","b","c"] becomes ["a","B","c"] after the update at index 1, then ["B","c"]
        // after removing index 0, then ["B","c","d"] after the add.
        adapter.updateQuestion("B", 1);
        adapter.removeQuestion(0);
        adapter.addQuestion("d");

        assertEquals(List.of("B", "c", "d"), adapter.getQuestions());
        assertEquals(3, adapter.getCount());
        // The removal shifted the entries down by one, so position 1 now holds "c".
        assertEquals("c", adapter.getItem(1));
    }
}
