/*
 * Looks up the thumbnail ImageView under the root view and throws if it is missing.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.cyvovel.ViewIds

internal class ThumbnailViewProvider(val root: View): Function0<ImageView> {
    override fun invoke(): ImageView {
        return root.findViewById<ImageView>(ViewIds.thumbnailImage)!!
    }
}
