/*
 * Gives access to the photo stream view and an optional clipping image view.
 */
package unnamed

import com.cyvovel.component.photostream.PhotoStreamMediaView
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView

interface MediaPickerViews {
    fun getPhotoStream(): PhotoStreamMediaView
    fun getClippingImageView(): ClippingImageView?
}
