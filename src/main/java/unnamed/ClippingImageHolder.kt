/*
 * Holds a single clipping image view used as a placeholder.
 */
package unnamed

import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView

class ClippingImageHolder(val imageViewPlaceHolder: ClippingImageView)
