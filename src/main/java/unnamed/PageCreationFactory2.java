/*
 * Dagger factory for CreatePagePresenter: get takes one value from each of three providers and
 * passes them with the module to createPresenter, rejecting a null result.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.cyvovel.component.pageCreation.CreatePagePresenter;

public final class PageCreationFactory2 implements Factory<CreatePagePresenter> {

    private final PageCreationPresenterFactory module;
    private final Provider<AttachmentUploadApi> moProvider;
    private final Provider<PageRepository2> upProvider;
    private final Provider<CommunityDatabase> rpProvider;

    /**
     * uProvider is stored as upProvider; no provider is queried until get runs.
     */
    public PageCreationFactory2(PageCreationPresenterFactory module,
                                              Provider<AttachmentUploadApi> moProvider,
                                              Provider<PageRepository2> uProvider, Provider<CommunityDatabase> rpProvider) {
        this.module = module;
        this.moProvider = moProvider;
        this.upProvider = uProvider;
        this.rpProvider = rpProvider;
    }

    public static PageCreationFactory2 create(PageCreationPresenterFactory module,
                                                  Provider<AttachmentUploadApi> moProvider,
                                                  Provider<PageRepository2> uProvider, Provider<CommunityDatabase> rpProvider) {
        return new PageCreationFactory2(module, moProvider, uProvider, rpProvider);
    }

    public static CreatePagePresenter providePageCreation(PageCreationPresenterFactory module,
                                                          AttachmentUploadApi mo, PageRepository2 up, CommunityDatabase rp) {
        CreatePagePresenter result = module.createPresenter(mo, up, rp);
        // A null presenter from the module is caught here, with a message about the non-@Nullable
        // @Provides contract.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public CreatePagePresenter get() {
        // The providers are read left to right, attachment API first, on every get call, and this
        // factory keeps no instance of its own.
        return providePageCreation(module, moProvider.get(), upProvider.get(), rpProvider.get());
    }
}
