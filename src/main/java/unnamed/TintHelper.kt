package unnamed

import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

/** Puts a group or team colour on bars and menu items. */
object TintHelper {

    @JvmStatic
    fun setColor(toolbar: Toolbar, color: Int) {
        toolbar.background = ColorDrawable(color)
    }

    /** Tints the item's icon; an item without an icon gets its title coloured. */
    @JvmStatic
    fun setColor(item: MenuItem?, color: Int) {
        if (item == null) return
        val icon = item.icon
        if (icon != null) {
            item.icon = icon.mutate().apply { setTint(color) }
        } else if (item.title != null) {
            item.title = SpannableString(item.title).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
