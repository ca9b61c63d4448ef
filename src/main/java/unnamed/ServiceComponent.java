/*
 * A hand-written component whose Builder requires a CommunityDataSourceFactory and an
 * AppComponent, and whose build returns it typed as PostFactoryProvider. getCommunitiesRepository
 * fetches a database, a DAO and a Retrofit client from the AppComponent on each call. It checks
 * each one with Preconditions.checkNotNull, then passes all three with the factory to
 * CommunitiesRepositoryFactory.
 */
package unnamed;

import unnamed.Preconditions;

/*
 Builds the communities repository from the dependencies exposed by the app component.
 */
public final class ServiceComponent implements PostFactoryProvider {

    private final AppComponent appComponent;
    private final CommunityDataSourceFactory module;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public CommunitiesRepository getCommunitiesRepository() {
        // Nothing is cached here. Every call asks appComponent again and passes the results to
        // CommunitiesRepositoryFactory.provideCommunitiesRepository.
        CommunityDataSourceFactory module = this.module;
        CommunityDatabase localStorage = appComponent.provideCommunityDatabase();
        // Each dependency is checked right after it is fetched, before the next provider method is
        // called.
        Preconditions.checkNotNull(localStorage, "Cannot return null from a non-@Nullable component method");
        WrapperDao dataCache = appComponent.getWrapperDao();
        Preconditions.checkNotNull(dataCache, "Cannot return null from a non-@Nullable component method");
        retrofit2.Retrofit retrofitClient = appComponent.getRetrofit();
        Preconditions.checkNotNull(retrofitClient, "Cannot return null from a non-@Nullable component method");
        return CommunitiesRepositoryFactory.provideCommunitiesRepository(module, localStorage, dataCache, retrofitClient);
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private ServiceComponent(CommunityDataSourceFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static final class Builder {

        private CommunityDataSourceFactory module;
        private AppComponent appComponent;

        public Builder setModule(CommunityDataSourceFactory module) {
            // Each setter checks its argument with Preconditions.checkNotNull before storing it,
            // and returns the builder for chaining.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Private, so builders come only from ServiceComponent.builder().
         */
        private Builder() {}

        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public PostFactoryProvider build() {
            // Both fields must have been set. Each field's class is passed to
            // checkBuilderRequirement along with it.
            Preconditions.checkBuilderRequirement(module, CommunityDataSourceFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ServiceComponent(module, appComponent);
        }
    }
}
