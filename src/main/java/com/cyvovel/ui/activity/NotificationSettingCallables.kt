/*
 * Only the push switch gets a class of its own; the other settings reuse existing Callable types
 * under the names used here.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

// The requests of NotificationSettingsActivity's switches and sound icons, one per setting.

internal class PushNotificationsCallable(private val enabled: Boolean) : Callable<ApiResponse<*>> {
    /**
     * The flag is fixed at construction, and the response goes back unexamined to whoever runs
     * call().
     */
    override fun call(): ApiResponse<*> = PushNotifications.setPushEnabled(enabled)
}

internal typealias InvitationSoundCallable = BooleanTaskCallable

internal typealias InvitationNotificationsCallable = InvitationRequestsNotificationsCallable

internal typealias ChatSoundCallable = BooleanResponseCallable

internal typealias MentionsSoundCallable = BooleanFlagCallable2

internal typealias TeamChatSoundCallable = BooleanResultCallable
