/*
 * Rx source of ViewPager scroll events. Each subscriber gets its own listener, which serves as
 * both its Disposable and the pager's page-change listener. That listener forwards onPageScrolled
 * as ScrollEvent values and removes itself from the pager on dispose. computeResult supplies an
 * all-zero event.
 */
package unnamed

import android.support.v4.view.ViewPager
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewPagerPageObservable(private val pager: ViewPager) :
    ProducerBase<ScrollEvent>() {

    override fun computeResult() = ScrollEvent(0, 0f, 0)

    override fun emitTo(observer: Observer<in ScrollEvent>) {
        val listener = ViewPagerPageListener(pager, observer)
        // The observer gets the disposable first and may dispose at once; the check below then
        // keeps a listener that no one would remove from being registered.
        observer.onSubscribe(listener)
        if (listener.isDisposed) return

        pager.addOnPageChangeListener(listener)
    }

    class ViewPagerPageListener(
        private val pager: ViewPager,
        private val observer: Observer<in ScrollEvent>
    ) :
        MainThreadDisposable(), ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Scroll callbacks that arrive after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(ScrollEvent(position, positionOffset, positionOffsetPixels))
            }
        }

        override fun onPageSelected(position: Int) {}

        /**
         * MainThreadDisposable runs onDispose on the main thread, where the listener is removed
         * from the pager.
         */
        override fun onDispose() {
            pager.removeOnPageChangeListener(this)
        }
    }
}
