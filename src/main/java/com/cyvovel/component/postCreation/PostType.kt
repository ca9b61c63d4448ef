/*
 * Enumerates the post kinds known to post creation, with UNSUPPERTED as a constant of its own.
 */
package com.cyvovel.component.postCreation

enum class PostType {
    VIDEO, TEXT, PHOTO, MULTI_PHOTO, POLL, LINK, DOC, ALBUM, EVENT2, MULTI_DOC, UNSUPPERTED;

    companion object
}
