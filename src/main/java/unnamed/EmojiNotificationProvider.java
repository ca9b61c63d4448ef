/*
 * Dagger-style factory for the emoji notification converter. get asks the provider for a mapper on
 * every call and passes it with the module to provideEmojiNotification, which returns that same
 * mapper cast to Converter2.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.cyvovel.model.entity.notification.EmojiNotification;

public final class EmojiNotificationProvider implements Factory<Converter2<EmojiNotification2, EmojiNotification>> {
    private final NotificationMapperModule module;
    private final Provider<EmojiNotificationMapper> mapperProvider;

    public EmojiNotificationProvider(NotificationMapperModule module, Provider<EmojiNotificationMapper> mapperProvider) {
        this.module = module;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Converter2<EmojiNotification2, EmojiNotification> get() {
        return provideEmojiNotification(module, mapperProvider.get());
    }

    public static Converter2<EmojiNotification2, EmojiNotification> provideEmojiNotification(NotificationMapperModule module, EmojiNotificationMapper mapper) {
        module.EmojiNotificationMapper(mapper);
        // A null mapper throws NullPointerException here, so get never returns null.
        Preconditions.checkNotNull(mapper,
                "Cannot return null from a non-@Nullable @Provides method");
        return (Converter2) mapper;
    }
}
