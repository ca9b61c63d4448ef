/*
 * Declares what a photostream component supplies: presenter and adapter built from given
 * factories, a navigator, the stream bundle and its group.
 */
package unnamed

import com.cyvovel.component.photostream.Navigator
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.model.entity.group.Group

interface PhotostreamComponent {
    fun providePresenter(factory: PhotoStreamGalleryFactory):MediaPickerViews

    fun provideNavigator(): Navigator

    fun provideAdapter(factory: PhotostreamPresenterFactory):EventHandler

    fun provideRepository():PhotoStreamBundle

    fun group(): Group
}
