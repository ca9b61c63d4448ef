/*
 * Dagger factory that builds a CommentRepository from a BriteDatabase and a ReplyRepository
 * supplied by two providers.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentRepositoryProvider implements Factory<CommentRepository> {

    private final Provider<BriteDatabase> databaseProvider;
    private final Provider<ReplyRepository> replyRepositoryProvider;

    public CommentRepositoryProvider(Provider<BriteDatabase> database, Provider<ReplyRepository> replyRepository) {
        databaseProvider = database;
        replyRepositoryProvider = replyRepository;
    }

    @Override
    public CommentRepository get() {
        // Builds a new repository on every call, asking each provider for its instance at call
        // time rather than at construction.
        return new CommentRepository(databaseProvider.get(), replyRepositoryProvider.get());
    }

    /**
     * Static creation helper equivalent to calling the constructor.
     */
    public static CommentRepositoryProvider create(Provider<BriteDatabase> databaseProvider,
                                                   Provider<ReplyRepository> replyRepositoryProvider) {
        return new CommentRepositoryProvider(databaseProvider, replyRepositoryProvider);
    }

}
