/*
 * Lists the contexts a Notification may carry; that field defaults to null.
 */
package com.cyvovel.model.entity.notification

enum class NotificationContext {
    CONTACTS,
    GROUP,
    PENDING,
    PRIVACY_MAIL,
    EVENT
}
