/*
 * Turns a Completable source into a Single that always ends in success or error. Completion emits
 * onSuccessBlock's value, and an upstream error emits onErrorBlock's value as a success. Each
 * subscriber gets its own ResultObserver, which passes on the upstream Disposable, so disposing
 * the Single disposes the source.
 */
package unnamed

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import io.reactivex.exceptions.Exceptions

class SafeSingle<T>(
        private val source: CompletableSource,
        private val onSuccessBlock: () -> T,
        private val onErrorBlock: (Throwable) -> T
) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(ResultObserver(observer))
    }

    inner class ResultObserver(
            private val downstream: SingleObserver<in T>
    ) : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            downstream.onSubscribe(d)
        }

        override fun onError(e: Throwable) {
            downstream.onSuccess(onErrorBlock(e))
        }

        override fun onComplete() {
            val r: T
            try {
                r = onSuccessBlock()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; any other exception from onSuccessBlock ends the
                // Single with onError.
                Exceptions.throwIfFatal(e)
                downstream.onError(e)
                return
            }
            // A null result, which is possible when T is nullable, becomes a NullPointerException
            // because a Single cannot emit null.
            if (r != null) {
                downstream.onSuccess(r)
            } else {
                downstream.onError(NullPointerException("The value supplied is null"))
            }
        }
    }
}
