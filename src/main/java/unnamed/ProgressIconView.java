/*
 * Exposes a view's progress wheel and icon image on top of ImageViewHolder.
 */
package unnamed;

import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

public interface ProgressIconView extends ImageViewHolder {
    ProgressWheel getProgressWheel();

    ImageView getIcon();
}
