package unnamed

import android.support.v7.widget.Toolbar
import android.view.MenuItem

/** Colours a screen's toolbar and menu items with its group colour. */
object ThemeColors {
    @JvmStatic
    fun tintToolbar(toolbar: Toolbar?, color: Int) = TintHelper.setColor(toolbar, color)

    @JvmStatic
    fun tintMenuItem(item: MenuItem?, color: Int) = TintHelper.setColor(item, color)
}
