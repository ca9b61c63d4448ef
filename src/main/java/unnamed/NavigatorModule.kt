package unnamed

import com.cyvovel.component.photostream.Navigator
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.component.photostream.ViewNavigator

/**
 * Builds the photo stream's navigator over its activity; the bundle's first item is the start
 * item, whose back press closes the whole screen.
 */
class NavigatorModule(private val activity: PhotoStreamActivity) {
    fun provideNavigator(bundle: PhotoStreamBundle): Navigator = ViewNavigator(activity, bundle.firstItemId)
}
