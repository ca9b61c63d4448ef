package unnamed

import io.reactivex.exceptions.Exceptions

/**
 * Adapts a completion source to a single value. Completion runs onSuccessBlock, and an error
 * becomes a success through onErrorBlock.
 */
class SafeSingle<T>(
        private val source: hfa,
        private val onSuccessBlock: () -> T,
        private val onErrorBlock: (Throwable) -> T
) : zfa<T>() {
    override fun b(observer: Afa<in T>) {
        source.a(ResultObserver(observer))
    }

    inner class ResultObserver(
            private val downstream: Afa<in T>
    ) : gfa {
        override fun a(d: Jfa) {
            downstream.a(d)
        }

        override fun a(e: Throwable) {
            downstream.onSuccess(onErrorBlock(e))
        }

        override fun onComplete() {
            val r: T
            try {
                r = onSuccessBlock()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; any other failure goes downstream as an error.
                Exceptions.throwIfFatal(e)
                downstream.a(e)
                return
            }
            // A null result becomes an error because a Single cannot emit null.
            if (r != null) {
                downstream.onSuccess(r)
            } else {
                downstream.a(NullPointerException("The value supplied is null"))
            }
        }
    }
}
