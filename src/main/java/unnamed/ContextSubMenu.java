/*
 * Combines the Ta interface with Android's SubMenu into a single type and declares nothing of its
 * own.
 */
package unnamed;

import android.view.SubMenu;

public interface ContextSubMenu extends Ta, SubMenu {}
