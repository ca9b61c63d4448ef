/*
 * Drives an ExitableView from a lazily created stack of opened view modes. start opens the start
 * item, or the grid when no start id exists, and each open pushes its mode. goBack pops the top
 * mode while more than one entry remains: a popped GALLERY returns to the grid and a popped GRID
 * exits.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap
import java.util.Stack

class ViewNavigator(private val view: ExitableView, private val startItemId: String?) : Navigator {
    private val viewBackStack: Stack<ViewMode> by lazy(BackStackInitializer)

    // With a single view left on the back stack the whole screen is exited
    override fun goBack(itemId: String?, action: (() -> Unit)?) {
        if (this.viewBackStack.size > 1) {
            val navigate: ViewMode? = this.viewBackStack.pop()
            when (navigate) {
                ViewMode.GALLERY -> this.view.showGrid()
                ViewMode.GRID -> this.view.exit()
                null -> {}
            }
        } else {
            var close: Boolean
            // Example: started on item A with one entry left, goBack("A") exits with closeAll
            // true; any other id exits with closeAll false.
            if (this.startItemId == itemId) {
                close = true
            } else {
                close = false
            }
            this.view.exit(close, action)
        }
    }

    override fun openGrid() {
        viewBackStack.push(ViewMode.GRID)
        this.view.showGrid()
    }

    override fun openItem(itemId: String, bitmap: Bitmap?) {
        viewBackStack.push(ViewMode.GALLERY)
        this.view.showItem(itemId, bitmap)
    }

    override fun start() {
        if (startItemId != null) openItem(startItemId, null) else openGrid()
    }
}
