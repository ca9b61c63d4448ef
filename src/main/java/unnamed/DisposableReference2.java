/*
 * A Disposable slot that is itself an AtomicReference; replacing, disposing and the disposed check
 * all go through DisposableHelper.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference2 extends AtomicReference<Disposable> implements Disposable {
    public boolean replace(Disposable disposable) {
        return DisposableHelper.replace(this, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(DisposableReference2.this);
    }


    public DisposableReference2(Disposable disposable) {
        // lazySet stores the first value with an ordered write.
        lazySet(disposable);
    }

    public DisposableReference2() {

    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
