/*
 * Looks up the video icon ImageView in the given view on every call, returning null when there is
 * none.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.cyvovel.ViewIds

internal class VideoIconLookup(private val view: View) : () -> ImageView? {

    override fun invoke(): ImageView? = view.findViewById(ViewIds.videoIcon)
}
