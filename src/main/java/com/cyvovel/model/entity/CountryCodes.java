package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone country codes, as the app's countryCodes string holds them in JSON.
 */
public class CountryCodes {
    public List<CountryCode> countryCodes = new ArrayList<>();

    public static class CountryCode {
        public String country;
        public String iso;
        public String code;
    }
}
