/*
 * Callback interface for a stream: subscription, each value, error and completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
