/*
 * Creates an EventsCountSource from the factory with the given Retrofit and checks it with
 * Preconditions.checkNotNull before returning it.
 */
package unnamed;


public final class ProviderFactory2 {

    public static EventsCountSource provide(GroupDataSourceFactory instance, retrofit2.Retrofit retrofit) {
        EventsCountSource source = instance.createDataSource(retrofit);
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
