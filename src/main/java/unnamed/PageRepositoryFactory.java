package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageRepositoryFactory implements Factory<PageRepository2> {

    private final Provider<gda> provider;

    public PageRepositoryFactory(Provider<gda> provider) {
        this.provider = provider;
    }

    public static PageRepositoryFactory create(Provider<gda> provider) {
        return new PageRepositoryFactory(provider);
    }

    @Override
    public PageRepository2 get() {
        // Every call builds a new repository with a fresh value from the provider.
        return new PageRepository2(this.provider.get());
    }
}
