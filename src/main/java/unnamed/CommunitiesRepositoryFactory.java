/*
 * Builds the communities repository by handing the database, DAO and Retrofit client to the given
 * data-source factory, throwing NullPointerException if that factory returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class CommunitiesRepositoryFactory {
    public static CommunitiesRepository provideCommunitiesRepository(CommunityDataSourceFactory factory, CommunityDatabase database, WrapperDao wrapperDao, retrofit2.Retrofit restClient) {
        CommunitiesRepository instance = factory.createDataSource(database, wrapperDao, restClient);
        Preconditions.checkNotNull(instance,
                "Cannot return null from a non-@Nullable @Provides method");
        return (CommunitiesRepository) instance;
    }
}
