package unnamed;

import com.cyvovel.component.photostream.ItemClickHandler;

public final class PhotostreamInjector implements tda<PhotoStreamGridFragment> {

    public static void injectPhotostream(PhotoStreamGridFragment instance, ItemClickHandler presenterInstance) {
        instance.presenter = presenterInstance;
    }
}
