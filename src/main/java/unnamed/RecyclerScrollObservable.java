/*
 * Exposes a RecyclerView's scroll events as an RxJava Observable of RecyclerItemPosition. Each
 * subscription attaches its own scroll listener on the main thread and removes it when disposed,
 * so listeners live as long as their subscriptions.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

final class RecyclerScrollObservable extends Observable<RecyclerItemPosition> {
    private final RecyclerView recyclerView;

    RecyclerScrollObservable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void subscribeActual(Observer<? super RecyclerItemPosition> observer) {
        // Scroll listeners may only be added on the main thread; elsewhere the observer gets an error.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observable contract requires onSubscribe before any other signal, hence the
            // empty disposable ahead of onError.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        ScrollSubscription subscription = new ScrollSubscription(recyclerView, observer);
        observer.onSubscribe(subscription);
        recyclerView.addOnScrollListener(subscription.listener);
    }

    /**
     * As a MainThreadDisposable, it runs onDispose on the main thread even when dispose is called
     * from another thread.
     */
    final class ScrollSubscription extends MainThreadDisposable {
        private final RecyclerView view;
        final RecyclerView.OnScrollListener listener;

        ScrollSubscription(RecyclerView view, Observer<? super RecyclerItemPosition> observer) {
            this.view = view;
            listener = new RecyclerScrollListener(this, RecyclerScrollObservable.this, observer);
        }

        @Override
        protected void onDispose() {
            // Removes the same listener instance that subscribeActual added, so add and remove
            // always pair up.
            view.removeOnScrollListener(listener);
        }
    }

}
