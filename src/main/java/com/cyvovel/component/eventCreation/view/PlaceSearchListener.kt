/*
 * Forwards the name of a place chosen in SearchPlacesFragment to the activity's location text.
 */
package com.cyvovel.component.eventCreation.view

import com.cyvovel.ui.fragment.SearchPlacesFragment

internal class PlaceSearchListener(private val activity: EventCreationActivity) : SearchPlacesFragment.PlaceSelectListener {
    override fun onPlaceSelected(placeName: String) {
        activity.setLocationText(placeName)
    }
}
