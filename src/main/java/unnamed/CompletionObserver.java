/*
 * Callback trio for a valueless stream: a subscription handle, then error or completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver {
    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
