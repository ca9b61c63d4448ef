/*
 * Keeps up to four RxJava Disposables in fixed slots, and subclasses build each one through the
 * abstract create methods. Renewing a slot first disposes the slots that depend on it: first
 * disposes third and fourth, second disposes first, third and fourth, and fourth disposes third.
 */
package unnamed

import io.reactivex.disposables.Disposable

abstract class DisposableSlots {

  private var first: Disposable? = null
  private var second: Disposable? = null
  private var third: Disposable? = null
  private var fourth: Disposable? = null

  fun disposeAll() {
    first?.dispose()
    second?.dispose()
    third?.dispose()
    fourth?.dispose()
  }

  fun loadThird(index: Int) {
    third = createThird(index)
  }

  fun renewFirst() {
    third?.let(Disposable::dispose)
    fourth?.let(Disposable::dispose)
    first = createFirst()
  }

  fun renewSecond() {
    first?.let(Disposable::dispose)
    fourth?.let(Disposable::dispose)
    third?.let(Disposable::dispose)
    second = createSecond()
  }

  fun renewFourth() {
    third?.let(Disposable::dispose)
    fourth = createFourth()
  }

  abstract fun createFirst(): Disposable
  abstract fun createSecond(): Disposable
  abstract fun createThird(index: Int): Disposable
  abstract fun createFourth(): Disposable

}
