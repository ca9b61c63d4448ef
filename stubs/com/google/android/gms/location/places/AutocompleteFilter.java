package com.google.android.gms.location.places;

/** Stand-in for the Places autocomplete filter (not served): no criteria. */
public class AutocompleteFilter {
    public static class Builder {
        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
