package unnamed

/** A stream of events, one per occurrence (the chat's visible rows as they scroll in). */
typealias EventStream<T> = io.reactivex.Observable<T>
