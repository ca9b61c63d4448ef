/*
 * Callback that receives a menu's open or closed state plus an integer source.
 */
package com.cyvovel.ui.component.fabMenu

interface FabMenuListener {
    fun onStateChanged(open: Boolean, source: Int)
}
