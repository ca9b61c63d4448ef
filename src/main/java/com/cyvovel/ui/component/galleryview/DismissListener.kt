/*
 * Declares callbacks for a dismiss event and for a changed scale value.
 */
package com.cyvovel.ui.component.galleryview

interface DismissListener {
    fun onDismiss()

    fun onScale(scale: Float)
}
