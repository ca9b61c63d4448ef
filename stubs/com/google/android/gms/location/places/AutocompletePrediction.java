package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** Stand-in for a Places autocomplete prediction (not served). */
public interface AutocompletePrediction {
    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
