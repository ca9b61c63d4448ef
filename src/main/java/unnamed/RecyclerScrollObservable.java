package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.support.v7.widget.RecyclerView;

final class RecyclerScrollObservable extends Observable<RecyclerItemPosition> {
    private final RecyclerView recyclerView;

    RecyclerScrollObservable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void b(Observer<? super RecyclerItemPosition> observer) {
        if (!ThreadChecks.verifyMainThread(observer)) {
            return;
        }
        ScrollSubscription subscription = new ScrollSubscription(recyclerView, observer);
        observer.a(subscription);
        recyclerView.a(subscription.listener);
    }

    final class ScrollSubscription extends MainThreadDisposable {
        private final RecyclerView view;
        final RecyclerView.n listener;

        ScrollSubscription(RecyclerView view, Observer<? super RecyclerItemPosition> observer) {
            this.view = view;
            listener = new RecyclerScrollListener(this, RecyclerScrollObservable.this, observer);
        }

        @Override
        protected void b() {
            // Removes the same listener instance that b(observer) added, so add and remove always
            // pair up.
            view.b(listener);
        }
    }

}
