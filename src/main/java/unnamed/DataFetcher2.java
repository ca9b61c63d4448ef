/*
 * Cancellable, blocking fetch that may throw IOException, plus a factory that creates a fetcher
 * from a value.
 */
package unnamed;

import java.io.IOException;

public interface DataFetcher2<T> {

    void cancel();

    T fetchData() throws IOException;

    public interface DataFetcherFactory<T> {

        Class<T> getDataClass();

        DataFetcher2<T> createFetcher(T t);
    }
}
