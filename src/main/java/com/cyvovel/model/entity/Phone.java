package com.cyvovel.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Phone implements Serializable {
    public String id;
    public String countryCode;
    public String number;
    public boolean validated;
    public boolean primary;

    public Phone() {
    }

    /**
     * Country code and number are kept apart and only joined on read (as
     * PhoneVerificationHelper.joinPhone does): "" without a number, or without a country code
     * unless the number itself starts with "+".
     */
    public String getNumber() {
        if (TextUtils.isEmpty(number) || (TextUtils.isEmpty(countryCode) && !TextUtils.equals(number.substring(0, 1), "+"))) {
            return "";
        }
        return TextUtils.isEmpty(countryCode) ? number : countryCode + number;
    }
}
