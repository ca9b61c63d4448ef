package unnamed;

import dagger.MembersInjector;

import com.cyvovel.component.photostream.ItemClickHandler;

public final class PhotostreamInjector implements MembersInjector<PhotoStreamGridFragment> {

    public static void injectPhotostream(PhotoStreamGridFragment instance, ItemClickHandler presenterInstance) {
        instance.presenter = presenterInstance;
    }
}
