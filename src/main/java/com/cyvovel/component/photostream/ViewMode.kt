/*
 * The two modes recorded on the navigator's back stack: a single item or the grid.
 */
package com.cyvovel.component.photostream

enum class ViewMode {
    GALLERY,
    GRID
}
