package unnamed

/**
 * Turns a Completable into a Single whose value comes from onSuccess or onError, via SafeSingle.
 */
fun <T> Completable.toResult(onSuccess: () -> T,
                             onError: (Throwable) -> T): Single<T>
    = RxPlugins.onAssembly(SafeSingle(this, onSuccess, onError))
