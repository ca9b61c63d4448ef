/*
 * Holds a page's id and name as an immutable value with content-based equality.
 */
package com.cyvovel.model.entity.notifications.fcm

data class FCMPage(
    val id: String,
    val name: String
)
