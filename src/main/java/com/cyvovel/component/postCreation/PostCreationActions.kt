package com.cyvovel.component.postCreation

/**
 * Ids the album picker and the remove buttons of the GIF and file previews send to the presenter.
 */
object PostCreationActions {
    /** Opens the album selector. */
    fun pickAlbum() = PostActionIds.directRoute()
    /** Removes the album attachment. */
    fun clearAlbum() = PostActionIds.album()
    /** Removes the GIF. */
    fun primaryClick() = PostActionIds.giphy()
    /** Removes the file. */
    fun secondaryClick() = PostActionIds.document()
}
