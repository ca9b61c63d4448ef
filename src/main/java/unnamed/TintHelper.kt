package unnamed

import android.support.v7.widget.Toolbar
import android.view.MenuItem

/** Puts a group or team colour on a toolbar's icons and title, and on menu items. */
object TintHelper {

    @JvmStatic
    fun setColor(toolbar: Toolbar?, color: Int) {
        ScreenUtils.tintToolbar(toolbar, color)
    }

    @JvmStatic
    fun setColor(item: MenuItem?, color: Int) = ScreenUtils.tintMenuItems(color, item)
}
