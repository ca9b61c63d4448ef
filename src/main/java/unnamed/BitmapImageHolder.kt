/*
 * Binds one bitmap to an ImageView at fixed margins and frees the bitmap on recycle. setOffset
 * only affects the layout if it is called before attachImageView.
 */
package unnamed

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView

class BitmapImageHolder(
    private val bitmap: Bitmap,
    private val startMargin: Int,
    val topMargin: Int,
    private var offset: Int = 0
) {

    lateinit var imageView: ImageView

    fun recycle() {
        // recycle can run before any view was attached, so the lateinit is checked before it is
        // read.
        if (::imageView.isInitialized) {
            imageView.setImageDrawable(null)
        }
        bitmap.recycle()
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun attachImageView(imageView: ImageView) {
        this.imageView = imageView
        imageView.setImageBitmap(bitmap)
        with(imageView.layoutParams as ViewGroup.MarginLayoutParams) {
            // The offset moves the top down and cuts the height by the same amount, so the bottom
            // edge stays put: height 200, top 10 and offset 30 give height 170 at top 40.
            height = bitmap.height - offset
            width = bitmap.width
            marginStart = startMargin
            topMargin = this@BitmapImageHolder.topMargin + offset
        }
    }
}
