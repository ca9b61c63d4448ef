/*
 * Shared RxJava Action singleton whose run method performs no work.
 */
package unnamed

import io.reactivex.functions.Action

internal object EmptyRunnable2 : Action {

    override fun run() {
    }
}
