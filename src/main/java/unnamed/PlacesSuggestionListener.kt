/*
 * Forwards each loaded list of place suggestions to the owner presenter's view for display.
 */
package unnamed

import com.cyvovel.model.entity.events.PlacesSuggestionItem

internal class PlacesSuggestionListener(private val owner: RecurrenceEditorPresenter) : PlacesSuggestionsListener {
    override fun onSuggestionsLoaded(list: List<PlacesSuggestionItem>) {
        owner.view.showPlaceSuggestions(list)
    }
}
