/*
 * Wraps a notification's raw type string in a nested Data object; type maps it through
 * NotificationType.getEnum on every read.
 */
package com.cyvovel.model.entity.ws

import com.cyvovel.model.type.NotificationType

data class WSNotification(
    val data: Data
) {

    data class Data(
        val notificationType: String
    ) {

        val type: NotificationType
            get() = NotificationType.getEnum(notificationType)
    }
}
