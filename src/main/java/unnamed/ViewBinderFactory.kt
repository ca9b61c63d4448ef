/*
 * Builds a photo stream adapter for the fragment's view. The view must exist, or the non-null
 * assertion throws.
 */
package unnamed

import android.view.View

internal class ViewBinderFactory(internal val owner: PhotoStreamFragment) : () -> PhotoStreamAdapter {
    override fun invoke(): PhotoStreamAdapter {
        val view: View = owner.view!!
        val imageLoadedHandler = ImageLoadedHandler(this)
        return PhotoStreamAdapter(view, imageLoadedHandler)
    }
}
