/*
 * Dagger factory that builds a new ChatThreadStore on each get, taking a BriteDatabase from the
 * injected provider at that moment; of is a static shorthand for the constructor.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatThreadStoreProvider implements Factory<ChatThreadStore> {
  private final Provider<BriteDatabase> provider;

  public ChatThreadStoreProvider(Provider<BriteDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public ChatThreadStore get() {
    return new ChatThreadStore(provider.get());
  }

  public static ChatThreadStoreProvider of(Provider<BriteDatabase> provider) {
    return new ChatThreadStoreProvider(provider);
  }
}
