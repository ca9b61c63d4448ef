/*
 * Supplies notification handlers as a set with one NotificationGroupAddedBuilder bound to the
 * context, and type resolvers as a set holding only KnownNotificationType; each call builds new
 * sets.
 */
package unnamed

import android.content.Context

import com.cyvovel.application.fcm.KnownNotificationType
import com.cyvovel.application.fcm.NotificationHandler
import com.cyvovel.application.fcm.NotificationTypeResolver

class FcmModule {

    fun createFcmHandlers(context: Context): Set<NotificationHandler<*, *>> {
        return setOf(NotificationGroupAddedBuilder(context))
    }
    fun createDefaultFcmHandlers(): Set<NotificationTypeResolver> {
        return setOf(KnownNotificationType)
    }
}
