/*
 * Closed set of known notification types whose companion resolves a string: after
 * defaultToUpperCase, "MEMBERADDED" maps to MemberAddedNotificationType and anything else to
 * DefaultNotificationType.
 */
package com.cyvovel.application.fcm

import unnamed.defaultToUpperCase

public sealed class KnownNotificationType :
    NotificationType3()
{
    companion object :
        NotificationTypeResolver
    {
        override fun resolve(value: String): NotificationType3
        {
            return when (value.defaultToUpperCase())
            {
                "MEMBERADDED"   -> MemberAddedNotificationType
                else            -> DefaultNotificationType
            }
        }
    }

    public object MemberAddedNotificationType :
        KnownNotificationType()
}
