package com.cyvovel.model.entity;

import java.io.Serializable;

import unnamed.PhoneVerificationHelper;

public class Phone implements Serializable {
    public String id;
    public String countryCode;
    public String number;
    public boolean validated;
    public boolean primary;

    public Phone() {
    }

    /**
     * Country code and number are kept apart and only joined on read.
     */
    public String getNumber() {
        return PhoneVerificationHelper.joinPhone(countryCode, number);
    }
}
