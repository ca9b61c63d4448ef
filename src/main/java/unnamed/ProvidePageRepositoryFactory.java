/*
 * Dagger factory for the PageRepository that the module's provider method builds. The constructor
 * and create only store the module and the three providers. Each get call pulls a value from every
 * provider and passes them to the static providePageRepository, which delegates to the module and
 * checks the result for null.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidePageRepositoryFactory implements Factory<PageRepository> {
    private final PageModule module;
    private final Provider<PageRepository2> pageRepository2Provider;
    private final Provider<CommunityDatabase> communityDatabaseProvider;
    private final Provider<PageApi> pageApiProvider;

    public ProvidePageRepositoryFactory(PageModule module, Provider<PageRepository2> provider, Provider<CommunityDatabase> provider2, Provider<PageApi> provider3) {
        this.module = module;
        this.pageRepository2Provider = provider;
        this.communityDatabaseProvider = provider2;
        this.pageApiProvider = provider3;
    }

    public static ProvidePageRepositoryFactory create(PageModule pageModule, Provider<PageRepository2> provider, Provider<CommunityDatabase> provider2, Provider<PageApi> provider3) {
        return new ProvidePageRepositoryFactory(pageModule, provider, provider2, provider3);
    }

    /**
     * Static so that generated code can build the repository from ready values without a factory
     * instance.
     */
    public static PageRepository providePageRepository(PageModule pageModule, PageRepository2 pageRepository2, CommunityDatabase communityDatabase, PageApi pageApi) {
        PageRepository provides = pageModule.providePageRepository(pageRepository2, communityDatabase, pageApi);
        Preconditions.checkNotNull(provides, "Cannot return null from a non-@Nullable @Provides method");
        return provides;
    }

    @Override
    public PageRepository get() {
        // Nothing is cached here: every get calls all three providers in order and asks the module
        // again.
        return providePageRepository(module, pageRepository2Provider.get(), communityDatabaseProvider.get(), pageApiProvider.get());
    }

}
