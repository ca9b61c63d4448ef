/*
 * Callback that receives the list of loaded place suggestion items.
 */
package unnamed;

import com.cyvovel.model.entity.events.PlacesSuggestionItem;

import java.util.List;

public interface PlacesSuggestionsListener {
    void onSuggestionsLoaded(List<PlacesSuggestionItem> list);
}
