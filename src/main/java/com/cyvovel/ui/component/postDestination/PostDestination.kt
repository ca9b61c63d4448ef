package com.cyvovel.ui.component.postDestination

/**
 * One place a post goes to. type: 0 group, 1 chat (a contact), 2 event, 3 page. visibility is
 * what the visibility dialog picked for it (private unless set).
 */
data class PostDestination(
    val id: String,
    val name: String,
    val type: Int,
    val color: Int,
    var visibility: PostVisibility = PostVisibility.PRIVATE
)
