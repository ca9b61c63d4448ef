package com.cyvovel.component.postCreation

import com.cyvovel.component.postCreation.PostActionIds as A

/**
 * Ids of the post creation screen: attachment types first (shared with PostActionIds), then the
 * actions the activity's listeners hand to the presenter, each the presenter action it stands for.
 */
object PostCreationConstants {
    const val TEXT = 1
    const val IMAGE = 2
    const val VIDEO = 3
    const val FILE = 4
    const val ALBUM = 5
    const val EMOJI = 6
    const val GIF = 7
    const val LINK = 8
    const val POLL = 9
    const val VOICE = 10

    /** Storage granted for the gallery: opens the media picker. */
    const val DELETE = A.ACTION_GALLERY
    /** Microphone granted: shows or hides the voice recorder. */
    const val PUBLISH = A.ACTION_VOICE
    /** Text and destinations ready: posts. */
    const val SUBMIT_POST = A.POST
    /** Link preview tapped: opens the link editor. */
    const val OPTIONS = A.LINK_PREVIEW
    /** Poll preview tapped: edits the poll. */
    const val TOOLBAR = A.EDIT_POLL
    const val PREVIEW = 25
    /** Camera and microphone granted: opens the camera. */
    const val SHOW_MEDIAS = A.ACTION_PHOTO
    const val MEDIA_LOADED = A.HIDE_PROGRESS
    const val DUPLICATE_IMAGE = 28
    const val FILE_TOO_BIG = A.FILE_TOO_LARGE
    /** "Post to" tapped: picks the destination. */
    const val CHOOSE_DESTINATION = A.SHARING_TARGET
    /** The page's albums: the album picker's extras carry the page id. */
    const val PAGE_DESTINATION = A.DIRECT_ROUTE
    /** The text settled: looks for a link to preview. */
    const val TAG_QUERY = A.TEXT_CHANGED
}
