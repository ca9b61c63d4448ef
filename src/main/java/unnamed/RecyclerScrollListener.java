/*
 * Forwards RecyclerView scroll callbacks to an RxJava Observer as RecyclerItemPosition values
 * built from the view and its dx and dy offsets, for as long as the given ScrollSubscription is
 * not disposed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import io.reactivex.Observer;

class RecyclerScrollListener extends RecyclerView.OnScrollListener
{
    final RecyclerScrollObservable.ScrollSubscription filter;
    final RecyclerScrollObservable owner;
    final Observer<? super RecyclerItemPosition> listener;

    RecyclerScrollListener(RecyclerScrollObservable.ScrollSubscription filter, RecyclerScrollObservable owner, Observer<? super RecyclerItemPosition> listener)
    {
        this.filter = filter;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy)
    {
        // Once the subscription is disposed, scroll events are dropped.
        if (!filter.isDisposed())
        {
            listener.onNext(RecyclerItemPosition.create(recyclerview, dx, dy));
        }
    }
}
