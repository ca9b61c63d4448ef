package unnamed;

public interface MaybeObserver<T> {
    
    void onSubscribe(final Disposable2 disposable);
    
    void onError(final Throwable error);
    
    void onComplete();
    
    void onSuccess(final T value);
}
