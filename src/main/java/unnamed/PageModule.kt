/*
 * Dependency providers for pages. They create PageApi from Retrofit, build PageRepository from the
 * local page and community sources plus that API, and expose the moderation service implementation
 * under its interface type.
 */
package unnamed

import retrofit2.Retrofit

class PageModule {
    /**
     * The repository does not build its sources itself, so callers must supply all three.
     */
    fun providePageRepository(pageDataSource: PageRepository2, communityDataSource: CommunityDatabase, pagesClient: PageApi): PageRepository =
        PageRepository(pageDataSource, communityDataSource, pagesClient)

    fun providePagesApi(retrofit: Retrofit): PageApi = retrofit.create(PageApi::class.java)

    /**
     * Returns the given service itself, typed as PageModerationApi.
     */
    fun provideAdministrationRepository(networkPageAdministrationService: PageModerationApiImpl): PageModerationApi = networkPageAdministrationService
}
