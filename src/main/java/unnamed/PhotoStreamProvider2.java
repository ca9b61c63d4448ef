/*
 * Dagger-style provision that asks the repository factory for the GalleryDataProvider. If the
 * factory returns null, Preconditions.checkNotNull throws a NullPointerException with the given
 * message, since this provision must not yield null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.cyvovel.component.photostream.GalleryDataProvider;
import com.cyvovel.component.photostream.PhotoStreamBundle;

public final class PhotoStreamProvider2 {
  public static GalleryDataProvider provideRenderer(
      PhotoStreamRepositoryFactory repositoryFactory, retrofit2.Retrofit retrofit,
      PollOptionsHolder renderer, PhotoStreamBundle bundle) {
    GalleryDataProvider provider = repositoryFactory.createRepository(retrofit, renderer, bundle);
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
