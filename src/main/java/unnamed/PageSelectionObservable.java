/*
 * Turns a ViewPager's page selections into an Integer stream. For each observer, emitTo creates a
 * PageChangeSubscription, hands it to the observer as its disposable, then registers it as a page
 * change listener. Each selected position is forwarded until disposal, and disposing unregisters
 * the listener. computeResult reports the pager's current item.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class PageSelectionObservable extends ProducerBase<Integer> {

    private final ViewPager viewPager;

    PageSelectionObservable(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void emitTo(Observer<? super Integer> observer) {
        PageChangeSubscription listener = new PageChangeSubscription(viewPager, observer);
        // onSubscribe runs before the listener is attached, so the observer can dispose before any
        // position arrives.
        observer.onSubscribe(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected Integer computeResult() {
        return viewPager.getCurrentItem();
    }

    static final class PageChangeSubscription extends MainThreadDisposable
            implements ViewPager.OnPageChangeListener {

        private final ViewPager viewPager;
        private final Observer<? super Integer> observer;

        PageChangeSubscription(ViewPager viewPager, Observer<? super Integer> observer) {
            this.viewPager = viewPager;
            this.observer = observer;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if (!isDisposed()) {
                observer.onNext(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        protected void onDispose() {
            viewPager.removeOnPageChangeListener(this);
        }
    }
}
