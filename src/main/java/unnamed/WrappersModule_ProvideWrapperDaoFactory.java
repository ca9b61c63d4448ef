/*
 * A Dagger factory: get pulls a data source and a Retrofit instance from their providers and
 * passes them, with the module, to the static provide, which calls createWrappersRepository.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the wrappers repository from the module on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class WrappersModule_ProvideWrapperDaoFactory implements Factory<WrapperDao> {
  private final WrappersModule module;

  private final Provider<WrapperRepository2> dataSourceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public WrappersModule_ProvideWrapperDaoFactory(WrappersModule module, Provider<WrapperRepository2> dataSourceProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WrapperDao get() {
    // Both providers are asked at each get call, not at construction, so each call receives
    // whatever instances they supply at that moment.
    return provide(module, dataSourceProvider.get(), retrofitProvider.get());
  }

  public static WrappersModule_ProvideWrapperDaoFactory create(WrappersModule module, Provider<WrapperRepository2> dataSourceProvider, Provider<Retrofit> retrofitProvider) {
    return new WrappersModule_ProvideWrapperDaoFactory(module, dataSourceProvider, retrofitProvider);
  }

  /**
   * Static so the same creation path works without a factory instance; checkNotNull turns a null
   * from createWrappersRepository into a NullPointerException with this message instead of letting
   * null reach injected code.
   */
  public static WrapperDao provide(WrappersModule instance, WrapperRepository2 dataSource, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createWrappersRepository(dataSource, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
