/*
 * Kinds of post media: photo, video, or anything else unsupported.
 */
package com.cyvovel.sqlite.model

enum class PostMediaType {
    PHOTO, VIDEO, UNSUPPORTED
}
