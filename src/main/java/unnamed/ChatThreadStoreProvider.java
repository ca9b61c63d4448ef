package unnamed;

public final class ChatThreadStoreProvider implements Provider2<ChatThreadStore> {
  private final Provider<BriteDatabase> provider;

  public ChatThreadStoreProvider(Provider<BriteDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public ChatThreadStore get() {
    return new ChatThreadStore(provider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static ChatThreadStoreProvider of(Provider<BriteDatabase> provider) {
    return new ChatThreadStoreProvider(provider);
  }
}
