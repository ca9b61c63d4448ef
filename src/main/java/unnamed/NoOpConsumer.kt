/*
 * Consumer that accepts a Disposable and does nothing with it.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Disposable> {

	override fun accept(t: Disposable) {
	}
}
