package unnamed

/** The media of a picker or camera result, as an observable (ChatMessagesActivity's name). */
typealias MediaResultProcessor = MediaPickerObservable
