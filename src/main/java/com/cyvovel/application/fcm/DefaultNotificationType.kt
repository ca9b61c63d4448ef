/*
 * Fallback type the resolver in KnownNotificationType returns for unrecognised values.
 */
package com.cyvovel.application.fcm

public object DefaultNotificationType :
    NotificationType3()
