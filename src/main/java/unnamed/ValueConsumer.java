package unnamed;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * An Rx Consumer whose accept throws no checked exception; one abstract method, so a lambda can implement it.
 */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T result);

    /** For a Maybe.fromCallable whose callable returns null for the consumer to branch on: empty, it hands the consumer null. */
    static <T> Disposable subscribeOrNull(Maybe<T> source, Consumer<? super T> consumer, Consumer<? super Throwable> onError) {
        return source.subscribe(consumer, onError, () -> consumer.accept(null));
    }
}
