/*
 * Checks that ContactEntryValidator turns typed text into a SendingModel. An email address gives
 * type 0 and no error. A phone number gives type -1, with the invalid-email-format string resource
 * as its error.
 */
package com.cyvovel.component.phoneContactsInvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inviting a contact by what the user typed: only an email address is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactEntryValidatorTest {

    @Test
    public void anEmailIsSentAndAnythingElseGetsTheFormatError() {
        SendingModel email = new ContactEntryValidator("ann@example.com").validate();
        assertEquals(0, email.getType());
        assertNull(email.getError());

        // A phone number is rejected like any other non-email text, so its error is the
        // email-format message and not a phone-specific one.
        SendingModel phone = new ContactEntryValidator("+1 555 0100").validate();
        assertEquals(-1, phone.getType());
        assertEquals(Integer.valueOf(R.string.contacts_error_invalid_email_format), phone.getError());
    }
}
