package unnamed;

import dagger.internal.Preconditions;

import retrofit2.K;

public final class ProvideGroupRepositoryFactory {
    public static GroupRepository provideGroupRepository(
            GroupRepositoryFactory module,
            gda db,
            K retrofit) {
        GroupRepository repository = module.createGroupRepository(db, retrofit);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
