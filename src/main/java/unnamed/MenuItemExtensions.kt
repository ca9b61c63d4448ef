package unnamed

import android.view.MenuItem

/** Tints the item's icon (or colours its title when it has none). */
fun MenuItem.setIconColor(color: Int) = TintHelper.setColor(this, color)
