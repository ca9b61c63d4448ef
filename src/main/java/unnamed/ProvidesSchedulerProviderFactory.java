/*
 * Dagger factory that builds a SchedulerProvider by calling createSchedulerProvider on the wrapped
 * module each time get() is called; nothing is cached here. The static provideSchedulerProvider
 * performs the call and the null check, so it can be used without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvidesSchedulerProviderFactory
    implements Factory<SchedulerProvider>
{

    private final SchedulerProviderFactory module;

    public ProvidesSchedulerProviderFactory(SchedulerProviderFactory schedulerproviderfactory)
    {
        module = schedulerproviderfactory;
    }

    public static ProvidesSchedulerProviderFactory create(SchedulerProviderFactory schedulerproviderfactory)
    {
        return new ProvidesSchedulerProviderFactory(schedulerproviderfactory);
    }

    public static SchedulerProvider provideSchedulerProvider(SchedulerProviderFactory schedulerproviderfactory)
    {
        SchedulerProvider schedulerprovider = schedulerproviderfactory.createSchedulerProvider();
        // A null from the module fails here with this message instead of being injected.
        Preconditions.checkNotNull(schedulerprovider, "Cannot return null from a non-@Nullable @Provides method");
        return schedulerprovider;
    }

    @Override
    public SchedulerProvider get()
    {
        return provideSchedulerProvider(module);
    }

}
