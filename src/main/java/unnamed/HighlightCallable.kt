package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.cyvovel.common.android.windowCoordinates
import java.util.concurrent.Callable

/**
 * Snapshots the view into a bitmap placed where the view sits in its window, so the copy can be
 * laid over the dimmed screen.
 */
internal class HighlightCallable(private val view: View) : Callable<BitmapImageHolder> {
    override fun call(): BitmapImageHolder {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val position = view.windowCoordinates()
        return BitmapImageHolder(bitmap, position.left, position.top)
    }
}
