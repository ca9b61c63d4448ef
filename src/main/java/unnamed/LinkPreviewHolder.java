package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a link preview card that the post binder fills.
 */
public interface LinkPreviewHolder {
    ViewGroup getContainer();

    TextView getTitle();

    TextView getUrl();

    TextView getDescription();

    ImageView getImage();
}
