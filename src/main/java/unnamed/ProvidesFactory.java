package unnamed;

import dagger.internal.Factory;

/**
 * Builds AppDatabase through AppModule.provideSqlBrite and asks helperProvider for the helper on
 * every get().
 */
public final class ProvidesFactory implements Factory<AppDatabase> {
    private final AppModule module;
    private final ValueProvider<SocialDatabaseHelper> helperProvider;

    public ProvidesFactory(AppModule appModule, ValueProvider<SocialDatabaseHelper> provider) {
        this.module = appModule;
        this.helperProvider = provider;
    }

    public static ProvidesFactory create(AppModule appModule, ValueProvider<SocialDatabaseHelper> provider) {
        return new ProvidesFactory(appModule, provider);
    }

    /**
     * Static so it can be called without a factory instance.
     */
    public static AppDatabase provideValue(AppModule appModule, SocialDatabaseHelper socialDatabaseHelper) {
        AppDatabase database = appModule.provideSqlBrite(socialDatabaseHelper);
        // A null database fails here instead of reaching callers.
        NullChecks.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    @Override
    public AppDatabase get() {
        return provideValue(this.module, this.helperProvider.get());
    }
}
