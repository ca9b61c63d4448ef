/*
 * Supplies the photo stream's item click handler. It asks the presenter factory for a presenter
 * built from the gallery data, bundle, context, screen and schedulers.
 */
package unnamed;

import android.content.Context;

import com.cyvovel.component.photostream.GalleryDataProvider;
import com.cyvovel.component.photostream.ItemClickHandler;
import com.cyvovel.component.photostream.PhotoStreamBundle;
import com.cyvovel.component.photostream.PhotoStreamScreen;

public final class ItemClickHandlerProvider {
    public static ItemClickHandler provideItemClickHandler(PhotostreamPresenterFactory factory, GalleryDataProvider dataProvider,
            PhotoStreamBundle bundle, Context context, PhotoStreamScreen screen, SchedulerProvider schedulers) {
        ItemClickHandler handler = factory.createPresenter(dataProvider, bundle, context, screen, schedulers);
        // The factory's presenter is handed out as the handler only after this not-null check,
        // whose message names the @Provides contract.
        return Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    }
}
