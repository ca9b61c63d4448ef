package unnamed

import android.support.v7.widget.Toolbar
import android.view.MenuItem

/** Chat screen colouring: toolbar icons/title and menu items in the thread's colour. */
object TintUtils {
    @JvmStatic
    fun tintToolbar(toolbar: Toolbar?, color: Int) = TintHelper.setColor(toolbar, color)

    @JvmStatic
    fun tintMenuItem(item: MenuItem?, color: Int) = TintHelper.setColor(item, color)
}
