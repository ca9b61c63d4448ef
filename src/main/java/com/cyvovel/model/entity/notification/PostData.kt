/*
 * Holds a post's id, author and snippet; hasPostData is true only when postId is non-empty.
 */
package com.cyvovel.model.entity.notification

data class PostData(
    var postId: String = "",
    var postAuthorId: String = "",
    val postAuthorName: String = "",
    val postSnippet: String = ""
) {
    val hasPostData: Boolean get() = postId.isNotEmpty()
}
