/*
 * Turns a Completable into a Single whose value comes from onSuccess or onError.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins

fun <T> Completable.toResult(onSuccess: () -> T,
                             onError: (Throwable) -> T): Single<T>
    = RxJavaPlugins.onAssembly(SafeSingle(this, onSuccess, onError))
