/*
 * Starts a place search through the activity when the changed text has at least two characters;
 * shorter text is ignored.
 */
package com.cyvovel.component.eventCreation.view

import com.cyvovel.util.TextWatcherAdapter

class EventSearchTextWatcher constructor(private val activity: EventCreationActivity) : TextWatcherAdapter() {
    override fun onTextChanged(s: String) {
        if (s.length > 1) {
            activity.searchPlaces(s)
        }
    }
}
