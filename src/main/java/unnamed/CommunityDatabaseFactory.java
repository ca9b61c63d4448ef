package unnamed;

/**
 * Each get() builds a new CommunityDatabase from a fresh provider.get(). Nothing is cached here.
 */
public final class CommunityDatabaseFactory implements ValueFactory<CommunityDatabase> {

    private final ValueProvider<DatabaseSource> provider;

    public CommunityDatabaseFactory(ValueProvider<DatabaseSource> instance) {
        this.provider = instance;
    }

    public static CommunityDatabaseFactory create(ValueProvider<DatabaseSource> provider) {
        return new CommunityDatabaseFactory(provider);
    }

    @Override
    public CommunityDatabase get() {
        return new CommunityDatabase(provider.get());
    }

}
