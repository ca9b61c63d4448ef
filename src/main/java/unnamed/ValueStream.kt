package unnamed

/** One value to come, e.g. the page size to load once the chat list reaches an end. */
typealias ValueStream<T> = io.reactivex.Single<T>
