package unnamed

/**
 * Maps input of [SearchItem] into search query.
 */
object SearchQueryMapper : MapFunction<SearchItem, String> {

    override fun apply(searchItem: SearchItem): String {
        // Surrounding whitespace is dropped, so blank input gives an empty query.
        return searchItem.text.toString().trim()
    }
}
