/*
 * Pairs an image URL with the drawable shown in its place.
 */
package unnamed

import android.graphics.drawable.Drawable

class PlaceholderImage(val url: String, val placeholder: Drawable)
