package unnamed;

import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * A chat row whose media loads behind a progress wheel and a type icon.
 */
public interface ProgressIconViewHolder {
    ProgressWheel getProgressWheel();

    ImageView getIcon();

    ImageView getImageView();
}
