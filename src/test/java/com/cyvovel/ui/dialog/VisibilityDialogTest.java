/*
 * Robolectric tests that build a VisibilityDialog on an AppCompat-themed context, show it, click
 * its rows and then check what the listener recorded, which check mark shows and whether the "make
 * default" switch is visible. The listener turns each callback into a string in picked, so each
 * test compares the whole list of calls at once.
 */
package com.cyvovel.ui.dialog;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.cyvovel.ViewIds;
import com.cyvovel.ui.component.postDestination.PostVisibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Who sees a new post: a tap on "my contacts" or "public" picks the audience at once; in the
 * variant with the "make default" switch the choice waits for OK and carries the switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisibilityDialogTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty in each one.
     */
    private final List<String> picked = new ArrayList<>();
    /**
     * Each callback becomes "postingType/isChecked" and the dialog argument is ignored; for
     * example, picking PUBLIC with the switch off records "PUBLIC/false".
     */
    private final VisibilityDialog.VisibilityListener listener = (dialog, postingType, isChecked) -> picked.add(postingType + "/" + isChecked);

    private VisibilityDialog shown(PostVisibility type, boolean checked, boolean showSwitch) {
        // The support AlertDialog and SwitchCompat need an AppCompat theme before they can
        // inflate, so the application context is wrapped in one.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        VisibilityDialog dialog = new VisibilityDialog(context, listener, type, checked, showSwitch);
        // Shown here so the dialog's content views exist and findViewById can reach them.
        dialog.getDialog().show();
        return dialog;
    }

    @Test
    public void tapPicksTheAudienceAtOnce() {
        // Starts on PRIVATE with the switch variant off, so a tap on a row should report the
        // choice at once.
        VisibilityDialog dialog = shown(PostVisibility.PRIVATE, false, false);

        dialog.getDialog().findViewById(ViewIds.layout_public).performClick();

        // There is exactly one call, and it carries the false passed in as checked.
        assertEquals(List.of("PUBLIC/false"), picked);
        assertEquals(PostVisibility.PUBLIC, dialog.getPostingType());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(ViewIds.ic_public_check).getVisibility());
        assertEquals(View.GONE, dialog.getDialog().findViewById(ViewIds.ic_my_contacts_check).getVisibility());
    }

    @Test
    public void switchShowsOnlyForPublicAndTheChoiceWaitsForOk() {
        // Starts on PUBLIC with the switch checked and shown, which is the one case where the
        // switch is visible.
        VisibilityDialog dialog = shown(PostVisibility.PUBLIC, true, true);
        SwitchCompat defaultSwitch = dialog.getDialog().findViewById(ViewIds.swDefault);
        assertEquals(View.VISIBLE, defaultSwitch.getVisibility());
        assertTrue(defaultSwitch.isChecked());

        // Choosing "my contacts" hides the switch and does not call the listener yet.
        dialog.getDialog().findViewById(ViewIds.layout_my_contacts).performClick();
        assertEquals(View.GONE, defaultSwitch.getVisibility());
        assertTrue(picked.isEmpty());

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the OK click posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The switch keeps the true it was built with while hidden, so OK reports PRIVATE/true.
        assertEquals(List.of("PRIVATE/true"), picked);
    }
}
