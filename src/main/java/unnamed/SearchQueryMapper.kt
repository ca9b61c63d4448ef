package unnamed

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Function

/**
 * Maps an after-text-change event of a search field into the search query.
 */
object SearchQueryMapper : Function<TextViewAfterTextChangeEvent, String> {
    override fun apply(searchItem: TextViewAfterTextChangeEvent): String {
        // Surrounding whitespace is dropped, so blank input gives an empty query.
        return (searchItem.editable() ?: "").toString().trim()
    }
}
