package unnamed;

import com.cyvovel.component.photostream.PhotoStreamBundle;

public final class PhotoStreamBundleFactory {
    /**
     * The bundle the photo stream screen was started with.
     */
    public static PhotoStreamBundle provideBundle(PhotostreamArgs args) {
        return Preconditions.checkNotNull(args.getBundle(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
