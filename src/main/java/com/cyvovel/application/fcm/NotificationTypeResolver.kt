/*
 * Turns a raw notification type string into a NotificationType3 value.
 */
package com.cyvovel.application.fcm

public interface NotificationTypeResolver
{
    public fun resolve(value: String): NotificationType3
}
