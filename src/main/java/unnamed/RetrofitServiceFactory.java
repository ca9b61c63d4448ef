/*
 * Dagger factory for the page API. It asks the page module to build the API from the Retrofit
 * instance given by its provider and rejects a null result with the standard message for provides
 * methods. get fetches Retrofit from the provider on each call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory<PageApi> {

    private final PageModule module;
    private final Provider<retrofit2.Retrofit> provider;

    public RetrofitServiceFactory(PageModule pageModule, Provider<retrofit2.Retrofit> provider) {
        this.module = pageModule;
        this.provider = provider;
    }

    public static RetrofitServiceFactory create(PageModule pageModule, Provider<retrofit2.Retrofit> provider) {
        return new RetrofitServiceFactory(pageModule, provider);
    }

    /**
     * Static form that lets generated code supply the module and Retrofit directly, without a
     * factory instance.
     */
    public static PageApi provideService(PageModule instance, retrofit2.Retrofit retrofit) {
        PageApi pageApi = instance.providePagesApi(retrofit);
        Preconditions.checkNotNull(pageApi, "Cannot return null from a non-@Nullable @Provides method");
        return pageApi;
    }

    @Override
    public PageApi get() {
        return provideService(this.module, this.provider.get());
    }
}
