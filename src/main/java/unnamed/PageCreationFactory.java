/*
 * Dagger factory that supplies a CategorySource built by CategoryApiFactory from a Retrofit
 * instance. get takes Retrofit from its provider on each call and passes it to the static
 * providePageCreation, which runs the result through Preconditions.checkNotNull with the
 * non-@Nullable message. create and the static method let callers build the factory, or run the
 * module call, without holding an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.cyvovel.component.pageCreation.CategorySource;

import retrofit2.Retrofit;

public final class PageCreationFactory implements Factory<CategorySource> {
    private final CategoryApiFactory categoryApiFactory;
    private final Provider<Retrofit> retrofitProvider;

    public PageCreationFactory(CategoryApiFactory categoryApiFactory, Provider<Retrofit> retrofitProvider) {
        this.categoryApiFactory = categoryApiFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static PageCreationFactory create(CategoryApiFactory categoryApiFactory, Provider<Retrofit> retrofitProvider) {
        return new PageCreationFactory(categoryApiFactory, retrofitProvider);
    }

    public static CategorySource providePageCreation(CategoryApiFactory factory, Retrofit retrofit) {
        CategorySource pageCreation = factory.createCategoryApi(retrofit);
        Preconditions.checkNotNull(pageCreation, "Cannot return null from a non-@Nullable @Provides method");
        return pageCreation;
    }

    @Override
    public CategorySource get() {
        return providePageCreation(this.categoryApiFactory, this.retrofitProvider.get());
    }
}
