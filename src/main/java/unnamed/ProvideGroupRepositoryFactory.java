package unnamed;

import retrofit2.K;

public final class ProvideGroupRepositoryFactory implements Provider2<GroupRepository> {
    public static GroupRepository provideGroupRepository(
            GroupRepositoryFactory module,
            gda db,
            K retrofit) {
        GroupRepository repository = module.createGroupRepository(db, retrofit);
        wda.a(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
