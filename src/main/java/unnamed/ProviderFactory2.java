package unnamed;

import dagger.internal.Factory;

public final class ProviderFactory2 implements Factory<EventsCountSource> {

    public static EventsCountSource provide(GroupDataSourceFactory instance, retrofit2.K retrofit) {
        EventsCountSource source = instance.createDataSource(retrofit);
        // A null from createDataSource fails here instead of being injected.
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
