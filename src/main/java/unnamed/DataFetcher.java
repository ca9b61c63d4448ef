package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** Retrieves data from which to construct a resource. */
public interface DataFetcher<T> {
  /**
   * Receives the result of a load.
   */
  interface DataCallback<T> {
    /**
     * Called with the loaded data.
     *
     * @param data the loaded data.
     */
    void onDataReady(T data);

    /**
     * Called when the load fails.
     *
     * @param e the reason the load failed.
     */
    void onLoadFailed(Exception e);
  }

  /**
   * Starts loading the data and reports the result to the given callback.
   */
  void loadData(Priority priority, DataCallback<? super T> callback);

  /**
   * Cleans up any resources used by this data fetcher.
   */
  void cleanup();

  /**
   * Cancels the load.
   */
  void cancel();

  /**
   * Returns the class of the data this fetcher will attempt to obtain.
   */
  Class<T> getDataClass();

  /**
   * Returns the data source the data will be obtained from.
   */
  DataSource getDataSource();
}
