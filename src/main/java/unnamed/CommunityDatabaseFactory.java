/*
 * Dagger factory that builds a CommunityDatabase around the BriteDatabase taken from the injected
 * provider.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommunityDatabaseFactory implements Factory<CommunityDatabase> {

    private final Provider<BriteDatabase> provider;

    public CommunityDatabaseFactory(Provider<BriteDatabase> instance) {
        this.provider = instance;
    }

    public static CommunityDatabaseFactory create(Provider<BriteDatabase> provider) {
        return new CommunityDatabaseFactory(provider);
    }

    @Override
    public CommunityDatabase get() {
        // Builds a fresh CommunityDatabase on every call, and asks the provider again each time.
        return new CommunityDatabase(provider.get());
    }

}
