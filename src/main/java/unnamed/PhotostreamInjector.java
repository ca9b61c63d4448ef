/*
 * Assigns a given click handler to the fragment's presenter field.
 */
package unnamed;

import com.cyvovel.component.photostream.ItemClickHandler;

public final class PhotostreamInjector {

    public static void injectPhotostream(PhotoStreamGridFragment instance, ItemClickHandler presenterInstance) {
        instance.presenter = presenterInstance;
    }
}
