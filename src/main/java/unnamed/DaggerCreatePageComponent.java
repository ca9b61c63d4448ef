/*
 * Assembles the page creation screen from an app-wide component and a presenter factory, both
 * handed to the Builder before build(). getPageForm makes the presenter from the app component's
 * attachment upload API, page repository and community database on the first call, and setPageForm
 * passes that same object to each fragment it is given. pagesRepository draws its category source
 * from the app component's Retrofit.
 */
package unnamed;

import com.cyvovel.component.pageCreation.CategorySource;
import com.cyvovel.component.pageCreation.CreatePagePresenter;
import com.cyvovel.component.pageCreation.di.CreatePageComponent;
import dagger.internal.Preconditions;

/**
 * Graph of the page creation screen. The presenter is created once and shared by the activity and
 * every step fragment; the category source is built anew on each request.
 */
public final class DaggerCreatePageComponent implements CreatePageComponent {
    private final AppComponent appComponent;
    private final PageCreationPresenterFactory presenterFactory;
    /**
     * Null until the first getPageForm call; after that it holds the one presenter for this
     * component's lifetime.
     */
    private CreatePagePresenter presenter;

    private DaggerCreatePageComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.presenterFactory = builder.presenterFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public CreatePagePresenter getPageForm() {
        if (presenter == null) {
            // checkNotNull throws if the factory returns null, so a stored presenter is never null
            // and the factory runs only until one request succeeds.
            presenter = Preconditions.checkNotNull(presenterFactory.createPresenter(
                    appComponent.provideAttachmentUploadApi(), appComponent.providePageRepository2(),
                    appComponent.provideCommunityDatabase()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    @Override
    public void setPageForm(BaseCreatePageFragment fragment) {
        fragment.setPresenter(getPageForm());
    }

    @Override
    public CategorySource pagesRepository() {
        // A new CategoryApiFactory is made on every call.
        return PageCreationFactory.providePageCreation(new CategoryApiFactory(), appComponent.getRetrofit());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PageCreationPresenterFactory presenterFactory;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder presenterFactory(PageCreationPresenterFactory presenterFactory) {
            this.presenterFactory = Preconditions.checkNotNull(presenterFactory);
            return this;
        }

        public CreatePageComponent build() {
            // Setters already reject null with checkNotNull, so these checks catch a module that
            // was never set, naming its class in the message.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (presenterFactory == null) {
                throw new IllegalStateException(PageCreationPresenterFactory.class.getCanonicalName() + " must be set");
            }
            return new DaggerCreatePageComponent(this);
        }
    }
}
