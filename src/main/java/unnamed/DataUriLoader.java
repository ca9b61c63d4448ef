package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads {@code data:image} URIs by decoding them to a data type with a {@link DataDecoder}.
 *
 * @param <Data> The type of data that this loader will decode to.
 */
public final class DataUriLoader<Model, Data> implements me_2<Model, Data> {

  private final DataDecoder<Data> dataDecoder;

  public DataUriLoader(DataDecoder<Data> dataDecoder) {
    this.dataDecoder = dataDecoder;
  }

  @Override
  public boolean a(Model model) {
    return model.toString().startsWith("data:image");
  }

  @Override
  public me_2.a<Data> a(Model model, int width, int height, Options options) {
    return new me_2.a<>(new Og(model), new DataUriFetcher<>(model.toString(), dataDecoder));
  }

  /**
   * Used by {@link DataUriLoader} to decode data URIs.
   */
  public interface DataDecoder<Data> {

    Data decode(String dataUri);

    /**
     * Closes the data object if possible.
     *
     * @param data The data we are attempting to close.
     */
    void closeData(Data data) throws IOException;

    /**
     * Return the type of data this DataDecoder will decode to.
     */
    Class<Data> getDataClass();
  }

  /**
   * Produces DataUriLoaders that decode InputStreams from data URIs.
   */
  public static final class DataUriFactory<Model> implements ne<Model, InputStream> {

    private final DataDecoder<InputStream> streamFactory =
            new _d(this);

    @Override
    public me_2<Model, InputStream> a(qe multiFactory) {
      return new DataUriLoader<>(streamFactory);
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }

  private static final class DataUriFetcher<T> implements Uc<T> {
    private final String dataUri;
    private final DataDecoder<T> decoder;
    private T data;

    DataUriFetcher(String dataUri, DataDecoder<T> decoder) {
      this.dataUri = dataUri;
      this.decoder = decoder;
    }

    @Override
    public void a(Priority priority, Uc.a<? super T> callback) {
      // Decoding runs synchronously here. Only IllegalArgumentException is reported to the
      // callback; other exceptions propagate.
      try {
        data = decoder.decode(dataUri);
        callback.a(data);
      } catch (IllegalArgumentException iae) {
        callback.a(iae);
      }
    }

    @Override
    public void a() {
      // data is null if decode failed or never ran, so closeData must accept null. Close errors
      // are ignored because the data is being discarded.
      try {
        decoder.closeData(data);
      } catch (IOException ignored) {
        // Ignored.
      }
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<T> getDataClass() {
      return decoder.getDataClass();
    }

    @Override
    public DataSource b() {
      // The bytes come from the URI string itself, so the source is LOCAL.
      return DataSource.LOCAL;
    }
  }
}
