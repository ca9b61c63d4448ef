/*
 * Holds a page's id, name and profile photo, each defaulting to empty.
 */
package com.cyvovel.model.entity.notification

data class PageData (
    var pageId: String = "",
    val pageName: String = "",
    val pageProfilePhoto: String = ""
)
