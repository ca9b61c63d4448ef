/*
 * Gives access to the container, arrow, icon, name and size views of one list row.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public interface ListItemViews {
    ViewGroup getContainer();
    ImageView getArrow();
    ImageView getIcon();
    TextView  getName();
    TextView  getSize();
}
