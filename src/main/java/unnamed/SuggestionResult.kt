package unnamed

/** What a hashtag/mention search hands the text field: the same result type ResultReceiver takes. */
typealias SuggestionResult = Result3
