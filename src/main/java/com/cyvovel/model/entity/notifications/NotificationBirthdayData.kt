/*
 * Day and month of a birthday, both zero by default.
 */
package com.cyvovel.model.entity.notifications

data class NotificationBirthdayData(
    val day: Int = 0,
    val month: Int = 0
)
