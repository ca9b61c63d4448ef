/*
 * Open base for notification kinds, compared by equals in BaseNotificationHandler.matches.
 */
package com.cyvovel.application.fcm

public open class NotificationType3
