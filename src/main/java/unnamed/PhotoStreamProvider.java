/*
 * Provider method that has the client factory build a GalleryDataSource from Retrofit, the stream
 * bundle and the poll options. The result passes through Preconditions.checkNotNull with the
 * @Provides message before it is returned.
 */
package unnamed;


import com.cyvovel.component.photostream.GalleryDataSource;
import com.cyvovel.component.photostream.PhotoStreamBundle;

public final class PhotoStreamProvider {
  public static GalleryDataSource providePhotoStream(PhotoStreamClientFactory instance,
      retrofit2.Retrofit retrofit, PhotoStreamBundle bundle,
      PollOptionsHolder optionsHolder) {
    GalleryDataSource dataSource = instance.createPhotoStreamSource(retrofit, bundle, optionsHolder);
    Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }
}
