/*
 * Place suggestion made of a primary and a secondary place string.
 */
package com.cyvovel.model.entity.events;

public class PlacesSuggestionItem {
    public String primaryPlace;

    public String secondaryPlace;

}
