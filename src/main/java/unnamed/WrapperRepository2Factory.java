/*
 * Dagger factory that builds a new WrapperRepository2 on each get call, pulling a BriteDatabase
 * and a PostDataSource from the two providers it holds. create is a static shortcut for the
 * constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.squareup.sqlbrite2.BriteDatabase;

public final class WrapperRepository2Factory implements Factory<WrapperRepository2> {
  private final Provider<BriteDatabase> databaseProvider;

  private final Provider<PostDataSource> postDataSourceProvider;

  public WrapperRepository2Factory(Provider<BriteDatabase> databaseProvider, Provider<PostDataSource> postDataSourceProvider) {
    this.databaseProvider = databaseProvider;
    this.postDataSourceProvider = postDataSourceProvider;
  }

  @Override
  public WrapperRepository2 get() {
    // The providers are queried at each get call rather than at construction. Whether the
    // arguments are shared instances depends on the providers.
    return new WrapperRepository2(databaseProvider.get(), postDataSourceProvider.get());  }

  public static WrapperRepository2Factory create(Provider<BriteDatabase> databaseProvider, Provider<PostDataSource> postDataSourceProvider) {
      return new WrapperRepository2Factory(databaseProvider, postDataSourceProvider);
  }
}
