package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Reports the current item through computeResult and each later page selection.
 */
final class PageSelectionObservable extends ProducerBase<Integer> {

    private final ViewPager viewPager;

    PageSelectionObservable(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void emitTo(Observer<? super Integer> observer) {
        PageChangeSubscription listener = new PageChangeSubscription(viewPager, observer);
        // The subscription is handed out before the listener is attached.
        observer.onSubscribe(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected Integer computeResult() {
        return viewPager.getCurrentItem();
    }

    static final class PageChangeSubscription extends MainThreadSubscription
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
            // Selections arriving after unsubscribe are dropped.
            if (!isUnsubscribed()) {
                observer.onNext(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        protected void onUnsubscribe() {
            // Detaching stops the pager from calling this listener.
            viewPager.removeOnPageChangeListener(this);
        }
    }
}
