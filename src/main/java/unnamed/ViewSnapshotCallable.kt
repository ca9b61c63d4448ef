/*
 * Captures a view's drawing cache as a bitmap, together with the view's left and top window
 * coordinates, as a Callable.
 */
package unnamed

import com.cyvovel.common.android.viewDrawingCache
import com.cyvovel.common.android.windowCoordinates
import android.view.View
import java.util.concurrent.Callable

/**
 * Creates an image of the given view.
 */
internal class ViewSnapshotCallable(private val view: View) : Callable<BitmapImageHolder> {
    override fun call(): BitmapImageHolder {
        val bitmap = view.viewDrawingCache
        val coordinates = view.windowCoordinates()
        if (bitmap != null) {
            return BitmapImageHolder(bitmap, coordinates.left, coordinates.top)
        } else {
            // A missing cache ends the call with an exception instead of a holder, so callers see
            // a failure rather than a null.
            throw KotlinNullPointerException("Bitmap is null")
        }
    }
}
