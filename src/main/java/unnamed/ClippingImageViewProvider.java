/*
 * Returns the image view placeholder that a ClippingImageHolder keeps.
 */
package unnamed;

import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView;

public final class ClippingImageViewProvider {
    public static ClippingImageView provideClippingImageView(ClippingImageHolder holder) {
        return holder.getImageViewPlaceHolder();
    }
}
