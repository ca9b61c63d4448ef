/*
 * Extension shorthands that hand toolbar and menu item tinting to ScreenUtils; the MenuItem
 * variant returns the item for chaining.
 */
package unnamed

import android.support.annotation.ColorInt
import android.support.v7.widget.Toolbar
import android.view.MenuItem

fun Toolbar.setColor(@ColorInt color: Int) = ScreenUtils.tintToolbar(this, color)

fun MenuItem.setColor(@ColorInt color: Int): MenuItem = apply { ScreenUtils.tintMenuItems(color, this) }
