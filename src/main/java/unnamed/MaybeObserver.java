/*
 * Observer contract for a source that emits one value, completes empty, or fails.
 */
package unnamed;

public interface MaybeObserver<T> {
    
    void onSubscribe(final io.reactivex.disposables.Disposable disposable);
    
    void onError(final Throwable error);
    
    void onComplete();
    
    void onSuccess(final T value);
}
