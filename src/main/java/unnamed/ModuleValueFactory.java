/*
 * Dagger factory that calls the module's create() again on every get() to supply a GroupCallbacks.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModuleValueFactory implements Factory<GroupCallbacks> {
  private final CallPresenterFactory module;

  public ModuleValueFactory(CallPresenterFactory module) {
    this.module = module;
  }

  @Override
  public GroupCallbacks get() {
    return provideValue(module);
  }

  public static ModuleValueFactory create(CallPresenterFactory module) {
    return new ModuleValueFactory(module);
  }

  public static GroupCallbacks provideValue(CallPresenterFactory module) {
    GroupCallbacks value = module.create();
    // A null from create() is caught here with this message instead of being returned.
    Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
