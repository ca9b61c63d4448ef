/*
 * Lets Dagger obtain a BriteDatabase by delegating to AppModule, with get() first drawing the
 * SocialDatabaseHelper from its provider and then calling provideValue.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;
import dagger.internal.Factory;

/**
 * Builds the BriteDatabase through AppModule.provideSqlBrite and asks helperProvider for the helper on
 * every get().
 */
public final class ProvidesFactory implements Factory<BriteDatabase> {
    private final AppModule module;
    private final ValueProvider<SocialDatabaseHelper> helperProvider;

    public ProvidesFactory(AppModule appModule, ValueProvider<SocialDatabaseHelper> provider) {
        this.module = appModule;
        this.helperProvider = provider;
    }

    public static ProvidesFactory create(AppModule appModule, ValueProvider<SocialDatabaseHelper> provider) {
        return new ProvidesFactory(appModule, provider);
    }

    public static BriteDatabase provideValue(AppModule appModule, SocialDatabaseHelper socialDatabaseHelper) {
        BriteDatabase database = appModule.provideSqlBrite(socialDatabaseHelper);
        // A null from the module is rejected here with this message instead of being handed to
        // callers.
        NullChecks.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    @Override
    public BriteDatabase get() {
        // Nothing is cached: each call asks the provider for a helper and the module for a
        // database again.
        return provideValue(this.module, this.helperProvider.get());
    }
}
