/*
 * Checks the email and password rules that Validators exposes through its INSTANCE field, using
 * only string inputs and boolean results.
 */
package com.cyvovel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {

    @Test
    public void emails() {
        assertTrue(Validators.INSTANCE.isValidEmail("someone@example.com"));
        // An empty address fails, and so do a name with no @ and an @ with nothing after it.
        assertFalse(Validators.INSTANCE.isValidEmail(""));
        assertFalse(Validators.INSTANCE.isValidEmail("someone"));
        assertFalse(Validators.INSTANCE.isValidEmail("someone@"));
    }

    @Test
    public void passwordsNeedEightCharactersAndNoTabsOrNewlines() {
        // This password is nine characters and has plain spaces, which are allowed, unlike tabs
        // and newlines.
        assertTrue(Validators.INSTANCE.isValidPassword("ab cd efg"));
        assertTrue(Validators.INSTANCE.isValidPassword("12345678"));
        // Seven characters fails while eight passes, so the minimum length of eight is inclusive.
        assertFalse(Validators.INSTANCE.isValidPassword("1234567"));
        assertFalse(Validators.INSTANCE.isValidPassword(""));
        assertFalse(Validators.INSTANCE.isValidPassword("abcd\tefgh"));
        assertFalse(Validators.INSTANCE.isValidPassword("abcd\nefgh"));
    }
}
