/*
 * Checks that the button checks itself on a tap by default, that after setCheckable(false)
 * performClick leaves it unchecked, and that setChecked still changes the state in that mode, so
 * only taps are blocked.
 */
package com.cyvovel.ui.component;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/**
 * A poll option in a closed or local poll is read-only: taps do not change its choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckableRadioButtonTest {
    /**
     * The AppCompat light theme is wrapped around the plain application context so the widget has
     * a theme to resolve its attributes from.
     */
    private final CheckableRadioButton button = new CheckableRadioButton(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light));

    @Test
    public void tapChecksWhileCheckable() {
        // A newly built button is expected to be checkable before any setter runs.
        assertTrue(button.isCheckable());
        button.performClick();
        assertTrue(button.isChecked());
    }

    @Test
    public void tapIsIgnoredWhenReadOnlyButCodeMaySetTheState() {
        button.setCheckable(false);
        button.performClick();
        assertFalse(button.isChecked());
        button.setChecked(true);
        assertTrue(button.isChecked());
    }
}
