/*
 * Dagger factory that supplies FeedApi from FeedApiModule.createFeed, using a Retrofit taken from
 * the provider on each get call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceProviderFactory implements Factory<FeedApi> {
    private final FeedApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServiceProviderFactory(FeedApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FeedApi provideService(FeedApiModule module, Retrofit retrofit) {
        FeedApi service = module.createFeed(retrofit);
        // Dagger's checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    @Override
    public FeedApi get() {
        return provideService(this.module, this.retrofitProvider.get());
    }
}
