/*
 * Supplies the photo-stream screen from the holder's router, rejecting a null router with an
 * error.
 */
package unnamed;

import com.cyvovel.component.photostream.PhotoStreamScreen;

public final class PhotoStreamScreenProvider {
    public static PhotoStreamScreen provideScreen(RouterHolder holder) {
        return Preconditions.checkNotNull(holder.getRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
