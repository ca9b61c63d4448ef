package unnamed;

/**
 * Builds a new CommentRepository on every get(), taking the database and reply repository from
 * their providers at that call, not at construction.
 */
public final class CommentRepositoryProvider implements vda<CommentRepository> {

    private final Oia<gda> databaseProvider;
    private final Oia<ReplyRepository> replyRepositoryProvider;

    public CommentRepositoryProvider(Oia<gda> database, Oia<ReplyRepository> replyRepository) {
        databaseProvider = database;
        replyRepositoryProvider = replyRepository;
    }

    @Override
    public CommentRepository get() {
        return new CommentRepository(databaseProvider.get(), replyRepositoryProvider.get());
    }

    public static CommentRepositoryProvider create(Oia<gda> databaseProvider,
                                                   Oia<ReplyRepository> replyRepositoryProvider) {
        return new CommentRepositoryProvider(databaseProvider, replyRepositoryProvider);
    }

}
