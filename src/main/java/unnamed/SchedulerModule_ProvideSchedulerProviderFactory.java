/*
 * get() and the static provide both call the module's provideSchedulerProvider, so caching is left
 * to whoever holds the factory; create only wraps the module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the scheduler provider on each get(); the component wraps it in DoubleCheck.
 */
public final class SchedulerModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final SchedulerModule module;

  public SchedulerModule_ProvideSchedulerProviderFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provide(module);
  }

  public static SchedulerModule_ProvideSchedulerProviderFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provide(SchedulerModule instance) {
    // A null from the module fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
