/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each item to it.
 */
package unnamed

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
