package unnamed

import io.reactivex.functions.Function

/**
 * Maps input of [SearchItem] into search query.
 */
object SearchQueryMapper : Function<SearchItem, String> {

    override fun apply(searchItem: SearchItem): String {
        // Surrounding whitespace is dropped, so blank input gives an empty query.
        return searchItem.text.toString().trim()
    }
}
