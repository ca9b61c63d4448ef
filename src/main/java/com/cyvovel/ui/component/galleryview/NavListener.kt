/*
 * Receives the gallery's position each time it is reported as changed.
 */
package com.cyvovel.ui.component.galleryview

interface NavListener {
    fun onPositionChanged(position: Int)
}
