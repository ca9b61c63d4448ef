package com.cyvovel.component.postCreation

/**
 * Ids of the post creation screen: attachment types first (shared with PostActionIds), then the
 * actions the activity hands to the presenter.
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

    const val DELETE = 20
    const val PUBLISH = 21
    const val SUBMIT_POST = 22
    const val OPTIONS = 23
    const val TOOLBAR = 24
    const val PREVIEW = 25
    const val SHOW_MEDIAS = 26
    const val MEDIA_LOADED = 27
    const val DUPLICATE_IMAGE = 28
    const val FILE_TOO_BIG = 29
    const val CHOOSE_DESTINATION = 30
    const val PAGE_DESTINATION = 31
    const val TAG_QUERY = 32
}
