package com.cyvovel.component.postCreation

/**
 * Ids of the album picker and of the primary and secondary attachment buttons, as sent to the
 * presenter; distinct from the PostActionIds and PostCreationConstants ids.
 */
object PostCreationActions {
    fun pickAlbum() = 300
    fun clearAlbum() = 301
    fun primaryClick() = 302
    fun secondaryClick() = 303
}
