/*
 * Dagger factory that builds a new PageRepository2 on every get. It takes the database from its
 * provider at that moment rather than when the factory is constructed.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageRepositoryFactory implements Factory<PageRepository2> {

    private final Provider<com.squareup.sqlbrite2.BriteDatabase> provider;

    public PageRepositoryFactory(Provider<com.squareup.sqlbrite2.BriteDatabase> provider) {
        this.provider = provider;
    }

    public static PageRepositoryFactory create(Provider<com.squareup.sqlbrite2.BriteDatabase> provider) {
        return new PageRepositoryFactory(provider);
    }

    @Override
    public PageRepository2 get() {
        return new PageRepository2(this.provider.get());
    }
}
