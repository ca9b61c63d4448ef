package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.cyvovel.application.fcm.NotificationTypeResolver;

import java.util.Set;

public final class SetProvider implements Factory<Set<NotificationTypeResolver>> {
    private final FcmModule module;

    public SetProvider(FcmModule module) {
        this.module = module;
    }

    @Override
    public Set<NotificationTypeResolver> get() {
        return provideSet(module);
    }


    public static Set<NotificationTypeResolver> provideSet(FcmModule instance) {
        Set<NotificationTypeResolver> set = instance.createDefaultFcmHandlers();
        // A null set from createDefaultFcmHandlers fails here instead of being injected.
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
