package unnamed;

import dagger.internal.Factory;

import com.cyvovel.model.entity.notification.EmojiNotification;

public final class EmojiNotificationProvider implements Factory<Converter2<EmojiNotification2, EmojiNotification>> {
    /**
     * The mapper argument is returned as is; anything the module call returns is ignored.
     */
    public static Converter2<EmojiNotification2, EmojiNotification> provideEmojiNotification(NotificationMapperModule module, EmojiNotificationMapper mapper) {
        module.EmojiNotificationMapper(mapper);
        // A null mapper throws here instead of being injected.
        Preconditions.checkNotNull(mapper,
                "Cannot return null from a non-@Nullable @Provides method");
        return (Converter2) mapper;
    }
}
