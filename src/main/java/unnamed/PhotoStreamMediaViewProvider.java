/*
 * Builds the photo stream's media view through the gallery factory, passing each dependency
 * through unchanged.
 */
package unnamed;

import com.cyvovel.component.photostream.GalleryDataSource;
import com.cyvovel.component.photostream.PhotoStreamBundle;
import com.cyvovel.component.photostream.PhotoStreamMediaView;
import com.cyvovel.component.photostream.PhotoStreamScreen;

import retrofit2.Retrofit;

public final class PhotoStreamMediaViewProvider {
    public static PhotoStreamMediaView provideMediaView(PhotoStreamGalleryFactory factory, PhotoStreamBundle bundle, Retrofit retrofit,
            GalleryDataSource dataSource, PostDataSource postDataSource, PhotoStreamScreen screen) {
        PhotoStreamMediaView mediaView = factory.create(bundle, retrofit, dataSource, postDataSource, screen);
        // A null from the factory throws with this message instead of being returned.
        return Preconditions.checkNotNull(mediaView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
