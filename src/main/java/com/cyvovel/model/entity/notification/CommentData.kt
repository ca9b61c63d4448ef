/*
 * Immutable comment details; the hasCommentData flag defaults to false, alongside an empty id and
 * snippet.
 */
package com.cyvovel.model.entity.notification

data class CommentData(
    val hasCommentData: Boolean = false,
    val commentId: String = "",
    val commentSnippet: String = ""
)
