/*
 * Dagger factory for ReplyRepository: each get constructs a new repository around the
 * BriteDatabase taken from the provider at that moment, and this class caches nothing.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplyRepositoryFactory implements Factory<ReplyRepository> {
    private final Provider<BriteDatabase> dbProvider;
    public ReplyRepositoryFactory(Provider<BriteDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }
    public static ReplyRepositoryFactory create(Provider<BriteDatabase> dbProvider) {
        return new ReplyRepositoryFactory(dbProvider);
    }
    @Override
    public ReplyRepository get() {
        return new ReplyRepository(this.dbProvider.get());
    }
}
