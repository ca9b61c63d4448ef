/*
 * Dagger factory for SocialDatabaseHelper. get() fetches a Context from the provider on each call
 * and hands it to AppModule.provideSqliteHelper through the static provide method, which callers
 * can also use without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

public final class SqliteHelperFactory implements Factory<SocialDatabaseHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SqliteHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialDatabaseHelper get() {
    return provide(module, contextProvider.get());
  }

  public static SqliteHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SqliteHelperFactory(module, contextProvider);
  }

  public static SocialDatabaseHelper provide(AppModule instance, Context context) {
    SocialDatabaseHelper helper = instance.provideSqliteHelper(context);
    // A null helper from the module throws NullPointerException with this message instead of being
    // returned.
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
