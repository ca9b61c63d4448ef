package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.support.annotation.AttrRes
import android.view.View

/** Theme colour look-up and background tinting. */
object ThemeUtils {
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int) = ViewStyler.resolveAttrColor(context, attr)

    /** Tints the view's background drawable, keeping its shape. */
    @JvmStatic
    fun tintBackground(view: View?, color: Int) {
        view?.backgroundTintList = ColorStateList.valueOf(color)
    }
}
