package com.cyvovel.ui.dialog;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Before a message that mentions everyone is sent, the warning shows its title and text; only
 * "yes, send it" sends, and every choice closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn, so a too narrow dialog breaks its words
public class MentionWarningDialogTest {
    private FragmentActivity activity;
    private final AtomicInteger sent = new AtomicInteger();

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MentionWarningDialog.show(activity.getSupportFragmentManager(), sent::incrementAndGet, "Notify everyone?", "12 people");
        shadowOf(activity.getMainLooper()).idle();
    }

    private Fragment dialog() {
        return activity.getSupportFragmentManager().findFragmentByTag("mentionWarningDialog");
    }

    private void click(int id) {
        dialog().getView().findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Taps the button as the user finds it: shown, with its label, with a finger where it is drawn. */
    private void tap(int id, int label) {
        TextView button = dialog().getView().findViewById(id);
        assertTrue(button.isShown());
        assertEquals(activity.getString(label), button.getText().toString());
        assertWholeWords(button);
        Finger.tap(button);
    }

    /** Fault: the dialog was 80 px wide, its words broken ("SE ND") and its lines cut off ("This will"). */
    private static void assertWholeWords(TextView view) {
        Layout layout = view.getLayout();
        String text = view.getText().toString();
        for (int line = 0; line < layout.getLineCount() - 1; line++) {
            assertTrue("word broken: " + text, Character.isWhitespace(text.charAt(layout.getLineEnd(line) - 1)));
        }
        assertTrue("lines cut off: " + text,
                layout.getHeight() <= view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void showsTitleAndMessage() {
        assertEquals("Notify everyone?", ((TextView) dialog().getView().findViewById(R.id.header)).getText().toString());
        assertEquals("12 people", ((TextView) dialog().getView().findViewById(R.id.description)).getText().toString());
        assertWholeWords(dialog().getView().findViewById(R.id.header));
        assertWholeWords(dialog().getView().findViewById(R.id.description));
    }

    @Test
    public void sendRunsTheActionOnceAndCloses() {
        tap(R.id.yesSendIt, R.string.common_send);
        assertEquals(1, sent.get());
        assertNull(dialog());
    }

    /** Fault: after a rotation the restored dialog had no action, and "yes, send it" crashed the app. */
    @Test
    public void sendAfterRotationCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MentionWarningDialog.show(controller.get().getSupportFragmentManager(), sent::incrementAndGet, "Notify everyone?", "12 people");
        shadowOf(controller.get().getMainLooper()).idle();
        activity = controller.recreate().get();
        shadowOf(activity.getMainLooper()).idle();
        click(R.id.yesSendIt);
        assertNull(dialog());
    }

    @Test
    public void editAndCloseDoNotSend() {
        tap(R.id.editMessage, R.string.mention_button_edit_message);
        assertNull(dialog());
        MentionWarningDialog.show(activity.getSupportFragmentManager(), sent::incrementAndGet, "t", "m");
        shadowOf(activity.getMainLooper()).idle();
        click(R.id.dismissDialog);
        assertNull(dialog());
        assertEquals(0, sent.get());
    }
}
