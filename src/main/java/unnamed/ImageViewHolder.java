/*
 * Gives access to an ImageView held by the implementing object.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageViewHolder {
    ImageView getImageView();
}
