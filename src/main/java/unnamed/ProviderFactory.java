/*
 * Factory that builds a new PostDataSource on each get call from a BriteDatabase, a
 * CommentRepository and an EmojiParser. Each dependency is drawn from its own provider at that
 * moment.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<PostDataSource> {
    private final Provider<BriteDatabase> firstProvider;
    private final Provider<CommentRepository> secondProvider;
    private final Provider<EmojiParser> thirdProvider;

    public ProviderFactory(Provider<BriteDatabase> databaseProvider, Provider<CommentRepository> commentRepositoryProvider, Provider<EmojiParser> emojiParserProvider) {
        this.firstProvider = databaseProvider;
        this.secondProvider = commentRepositoryProvider;
        this.thirdProvider = emojiParserProvider;
    }

    @Override
    public PostDataSource get() {
        // The providers are asked only here, not in the constructor, so each dependency is
        // obtained when get is called.
        return new PostDataSource(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ProviderFactory create(Provider<BriteDatabase> databaseProvider, Provider<CommentRepository> commentRepositoryProvider, Provider<EmojiParser> emojiParserProvider) {
        return new ProviderFactory(databaseProvider, commentRepositoryProvider, emojiParserProvider);
    }
}
