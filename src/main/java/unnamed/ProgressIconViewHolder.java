package unnamed;

import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * A chat row whose media loads behind a progress wheel and a type icon; as a ProgressIconView it
 * goes through the same image loading as post and answer GIF rows.
 */
public interface ProgressIconViewHolder extends ProgressIconView {
    ProgressWheel getProgressWheel();

    ImageView getIcon();

    ImageView getImageView();
}
