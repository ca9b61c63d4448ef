/*
 * Tests AnswersAdapter as a plain list adapter over a list the test owns. Each row shows one
 * answer's question and text, a converted row is returned and refilled, and the count and items
 * follow the list as it changes after construction.
 */
package com.cyvovel.ui.adapter;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.model.entity.MemberAnswer;
import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A member's answers to the group questions: one question/answer row each, rows reused, and the
 * caller's list read as it is now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswersAdapterTest {
    /**
     * The adapter is given this same list, so additions in a test after construction must show in
     * it.
     */
    private final List<MemberAnswer> answers = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh list, adapter and
     * parent.
     */
    private final AnswersAdapter adapter = new AnswersAdapter(RuntimeEnvironment.getApplication(), answers);
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static MemberAnswer answer(String question, String text) {
        MemberAnswer answer = new MemberAnswer();
        answer.question = question;
        answer.answer = text;
        return answer;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowQuestionAndAnswerAndAreReused() {
        answers.add(answer("Why join?", "Hiking"));
        answers.add(answer("Where from?", "Oslo"));

        // A null convertView makes the adapter create the row.
        View first = adapter.getView(0, null, parent);
        assertEquals("Why join?", text(first, R.id.tvQuestion));
        assertEquals("Hiking", text(first, R.id.tvAnswer));

        // Passing the first row as convertView expects that same view back with the second answer
        // written into it.
        View reused = adapter.getView(1, first, parent);
        assertSame(first, reused);
        assertEquals("Where from?", text(reused, R.id.tvQuestion));
        assertEquals("Oslo", text(reused, R.id.tvAnswer));
    }

    @Test
    public void theCallersListIsReadAsItIsNow() {
        // Zero before any add, and one after, shows the count is read from the list at each call,
        // not copied at construction.
        assertEquals(0, adapter.getCount());
        MemberAnswer added = answer("q", "a");
        answers.add(added);

        assertEquals(1, adapter.getCount());
        assertSame(added, adapter.getItem(0));
        // At position 0, the item id equals the position.
        assertEquals(0, adapter.getItemId(0));
    }
}
