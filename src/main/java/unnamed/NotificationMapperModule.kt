/*
 * Dagger module that exposes three concrete mappers under their Converter2 types, keyed by source
 * and target model. Each method returns its argument unchanged, so Dagger must be able to build
 * each concrete mapper itself.
 */
package unnamed

import com.cyvovel.model.entity.notification.EmojiNotification
import com.cyvovel.model.entity.notification.NetworkNotification
import com.cyvovel.model.entity.notification.Notification
import dagger.Module
import dagger.Provides

@Module
class NotificationMapperModule {

    @Provides
    fun EmojiNotificationMapper(mapper: EmojiNotificationMapper): Converter2<EmojiNotification2, EmojiNotification> {
        return mapper
    }

    @Provides
    fun provideNetworkNotificationMapper(mapper: NotificationMapper): Converter2<NetworkNotification, Notification> {
        return mapper
    }

    @Provides
    fun NotificationConverter(mapper: NotificationConverter): Converter2<NotificationModel, Notification> {
        return mapper
    }
}
