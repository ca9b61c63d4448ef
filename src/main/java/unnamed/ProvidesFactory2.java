/*
 * Asks AppModule for a HintRepository built with the given Retrofit and checks the result is not
 * null before returning it.
 */
package unnamed;


import retrofit2.Retrofit;

public final class ProvidesFactory2 {

    public static HintRepository provideValue(AppModule module, Retrofit retrofit) {
        HintRepository repository = module.provideHintRepository(retrofit);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
