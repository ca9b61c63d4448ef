/*
 * Asks the module for a GroupRepository built from the BriteDatabase and Retrofit, and fails
 * through Dagger's Preconditions with a message if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideGroupRepositoryFactory {
    public static GroupRepository provideGroupRepository(
            GroupRepositoryFactory module,
            com.squareup.sqlbrite2.BriteDatabase db,
            Retrofit retrofit) {
        GroupRepository repository = module.createGroupRepository(db, retrofit);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
