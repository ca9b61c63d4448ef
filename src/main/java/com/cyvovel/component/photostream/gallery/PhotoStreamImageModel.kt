package com.cyvovel.component.photostream.gallery

/**
 * One item of the photo stream gallery, as the gallery screen names it.
 */
typealias PhotoStreamImageModel = GalleryItem
