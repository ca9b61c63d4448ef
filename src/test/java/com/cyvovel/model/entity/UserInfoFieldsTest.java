/*
 * Checks values derived from the account model under a fixed US locale. These are the phone
 * numbers joined by Phone.getNumber and the "Month, day" line from BaseUserInfo.getBirthday. The
 * default locale is saved before each test and restored after it, so month names come out in
 * English and later tests keep their own default.
 */
package com.cyvovel.model.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Derived fields of the account model: phone numbers and the birthday line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoFieldsTest {

    /**
     * Holds the default locale between englishLocale and restoreLocale.
     */
    private Locale saved;

    @Before
    public void englishLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * Builds a Phone by setting its public fields directly.
     */
    private static Phone phone(String countryCode, String number) {
        Phone phone = new Phone();
        phone.countryCode = countryCode;
        phone.number = number;
        return phone;
    }

    @Test
    public void phoneNumbersJoinTheCountryCode() {
        assertEquals("+15551234", phone("+1", "5551234").getNumber());
        // A number that carries its own "+" needs no country code.
        assertEquals("+15551234", phone("", "+15551234").getNumber());
        // A null country code, or an empty or null number, gives an empty string rather than part
        // of a number.
        assertEquals("", phone(null, "5551234").getNumber());
        assertEquals("", phone("+1", "").getNumber());
        assertEquals("", phone("+1", null).getNumber());
    }

    @Test
    public void theBirthdayIsMonthNameAndDay() {
        BaseUserInfo info = new BaseUserInfo();
        info.birth.month = 3;
        info.birth.day = 15;
        // Month 3 prints as March, so months count from 1.
        assertEquals("March, 15", info.getBirthday());
        // The 31st of a month does not roll the month over, whatever today's date is.
        info.birth.month = 2;
        info.birth.day = 29;
        assertEquals("February, 29", info.getBirthday());
    }

    @Test
    public void anUnsetBirthdayIsEmpty() {
        BaseUserInfo info = new BaseUserInfo();
        // A fresh BaseUserInfo has neither month nor day set and gives an empty line.
        assertEquals("", info.getBirthday());
        info.birth.month = 5;
        // Setting only the month still gives an empty line, so both parts are needed.
        assertEquals("", info.getBirthday());
    }
}
