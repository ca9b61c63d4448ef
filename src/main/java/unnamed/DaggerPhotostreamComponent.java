/*
 * Assembles the photostream screen's dependencies as a Dagger component. Builder collects the
 * arguments, router holder, navigator module, clipping image holder and app component, and build
 * constructs the component from them. Results are built anew on each call from photostreamArgs
 * through static provider methods. The exception is the PollOptionsHolder, which a DoubleCheck
 * provider made in initialize holds, so both kinds of inner subcomponent of one component share
 * it. providePresenter and provideAdapter create inner subcomponents that read the outer fields,
 * and the adapter's onEvent injects an ItemClickHandler into a PhotoStreamGridFragment.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.cyvovel.component.photostream.GalleryDataProvider;
import com.cyvovel.component.photostream.GalleryDataSource;
import com.cyvovel.component.photostream.ItemClickHandler;
import com.cyvovel.component.photostream.Navigator;
import com.cyvovel.component.photostream.PhotoStreamBundle;
import com.cyvovel.component.photostream.PhotoStreamMediaView;
import com.cyvovel.component.photostream.PhotoStreamScreen;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView;

import retrofit2.Retrofit;

public final class DaggerPhotostreamComponent implements PhotostreamComponent {
    /**
     * Comes from the Builder, which always supplies a new default instance; only
     * createGalleryDataProvider reads it.
     */
    private final PhotoStreamRepositoryFactory repositoryFactory;
    private final PhotostreamArgs photostreamArgs;
    /**
     * Assigned once in initialize and not reassigned; its get returns the same PollOptionsHolder
     * on every call for this component.
     */
    private Provider<PollOptionsHolder> replicatorProvider;
    private final AppComponent appComponent;
    private final RouterHolder routerHolder;
    private final NavigatorModule navigatorModule;
    private final ClippingImageHolder clippingImageHolder;

    /**
     * Setter names do not match what they store; go by each parameter type. Every setter passes
     * its argument to Preconditions.a before storing it.
     */
    public static final class Builder {
        /**
         * No setter assigns this field, so build always fills it with a new
         * PhotoStreamRepositoryFactory.
         */
        private PhotoStreamRepositoryFactory repositoryFactory;
        private PhotostreamArgs photostreamArgs;
        private RouterHolder routerHolder;
        private NavigatorModule navigatorModule;
        private ClippingImageHolder clippingImageHolder;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Setters return this for chaining; calling one again replaces the earlier value.
         */
        public Builder setGroupModule(PhotostreamArgs args) {
            Preconditions.checkNotNull(args);
            this.photostreamArgs = args;
            return this;
        }
        public Builder setPhotoRepository(RouterHolder routerHolder) {
            Preconditions.checkNotNull(routerHolder);
            this.routerHolder = routerHolder;
            return this;
        }
        public Builder setPhotoPresenterModule(NavigatorModule navigatorModule) {
            Preconditions.checkNotNull(navigatorModule);
            this.navigatorModule = navigatorModule;
            return this;
        }
        public Builder setMediaModule(ClippingImageHolder clippingImageHolder) {
            Preconditions.checkNotNull(clippingImageHolder);
            this.clippingImageHolder = clippingImageHolder;
            return this;
        }
        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Each call builds a separate component with its own DoubleCheck provider, so
         * PollOptionsHolder instances are not shared between components built from one builder.
         */
        public PhotostreamComponent build() {
            if (this.repositoryFactory == null) {
                this.repositoryFactory = new PhotoStreamRepositoryFactory();
            }
            // Each of the five set values goes through Preconditions.a with its class before the component
            // is constructed.
            Preconditions.checkSet(this.photostreamArgs, PhotostreamArgs.class);
            Preconditions.checkSet(this.routerHolder, RouterHolder.class);
            Preconditions.checkSet(this.navigatorModule, NavigatorModule.class);
            Preconditions.checkSet(this.clippingImageHolder, ClippingImageHolder.class);
            Preconditions.checkSet(this.appComponent, AppComponent.class);
            return new DaggerPhotostreamComponent(this.repositoryFactory, this.photostreamArgs, this.routerHolder, this.navigatorModule, this.clippingImageHolder, this.appComponent);
        }
    }

    /**
     * Builds the Group from photostreamArgs on each call; nothing is cached.
     */
    @Override
    public Group group() {
        return GroupFactory.provideGroup(this.photostreamArgs);
    }

    /**
     * Fields are set before initialize runs; initialize reads only args, to create
     * replicatorProvider.
     */
    private DaggerPhotostreamComponent( PhotoStreamRepositoryFactory repositoryFactory,
                                  PhotostreamArgs args,
                                  RouterHolder routerHolder,
                                  NavigatorModule navigatorModule,
                                  ClippingImageHolder clippingImageHolder,
                                  AppComponent appComponent) {
        this.appComponent = appComponent;
        this.photostreamArgs = args;
        this.repositoryFactory = repositoryFactory;
        this.routerHolder = routerHolder;
        this.navigatorModule = navigatorModule;
        this.clippingImageHolder = clippingImageHolder;

        initialize(repositoryFactory, args, routerHolder, navigatorModule, clippingImageHolder, appComponent);
    }

    private void initialize(
            PhotoStreamRepositoryFactory repositoryFactory,
            PhotostreamArgs args,
            RouterHolder routerHolder,
            NavigatorModule navigatorModule,
            ClippingImageHolder clippingImageHolder,
            AppComponent appComponent) {
        // DoubleCheck.provider creates the holder on the first get and returns that same instance
        // afterwards, from any thread.
        this.replicatorProvider = dagger.internal.DoubleCheck.provider(ProvidePollOptionsHolderFactory.create(args));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public PhotoStreamBundle provideRepository() {
        // A bundle is requested from photostreamArgs on each call.
        return PhotoStreamBundleFactory.provideBundle(this.photostreamArgs);
    }

    @Override
    public Navigator provideNavigator() {
        // The navigator module gets a bundle from its own provideBundle call.
        return this.navigatorModule.provideNavigator(PhotoStreamBundleFactory.provideBundle(this.photostreamArgs));
    }

    /**
     * Checks the factory against null, then returns a new subcomponent on every call;
     * subcomponents keep no link to each other.
     */
    @Override
    public MediaPickerViews providePresenter(PhotoStreamGalleryFactory galleryFactory) {
        Preconditions.checkNotNull(galleryFactory);
        return new PhotoViewSubcomponent(galleryFactory);
    }

    /**
     * Follows the same pattern as providePresenter: a null check, then a new
     * PhotoStreamSubcomponent bound to the given presenter factory.
     */
    @Override
    public EventHandler provideAdapter(PhotostreamPresenterFactory presenterFactory) {
        Preconditions.checkNotNull(presenterFactory);
        return new PhotoStreamSubcomponent(presenterFactory);
    }

    /**
     * Inner, not static, so it reads the outer component's fields; its dataSourceModule is created
     * once per subcomponent and reused by every getPhotoStream call.
     */
    private final class PhotoViewSubcomponent implements MediaPickerViews {
        private final PhotoStreamClientFactory dataSourceModule = new PhotoStreamClientFactory();
        private final PhotoStreamGalleryFactory galleryFactory;
        private PhotoViewSubcomponent(PhotoStreamGalleryFactory galleryFactory) {
            this.galleryFactory = galleryFactory;
        }

        /**
         * Retrofit is fetched and null-checked here and again inside createGalleryDataSource, and
         * the screen is taken from the router holder on each call.
         */
        @Override
        public PhotoStreamMediaView getPhotoStream() {
            PhotoStreamBundle bundle = PhotoStreamBundleFactory.provideBundle(DaggerPhotostreamComponent.this.photostreamArgs);
            Retrofit retrofit = DaggerPhotostreamComponent.this.appComponent.getRetrofit();
            Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
            GalleryDataSource dataSource = createGalleryDataSource();
            PostDataSource mediaViewService = DaggerPhotostreamComponent.this.appComponent.postDataSource();
            Preconditions.checkNotNull(mediaViewService, "Cannot return null from a non-@Nullable component method");
            return PhotoStreamMediaViewProvider.provideMediaView(
                    this.galleryFactory,
                    bundle,
                    retrofit,
                    dataSource,
                    mediaViewService,
                    PhotoStreamScreenProvider.provideScreen(DaggerPhotostreamComponent.this.routerHolder)
            );
        }

        @Override
        public ClippingImageView getClippingImageView() {
            // Delegates straight to the holder; nothing is cached.
            return ClippingImageViewProvider.provideClippingImageView(DaggerPhotostreamComponent.this.clippingImageHolder);
        }

        /**
         * Combines the subcomponent's dataSourceModule, Retrofit, a bundle and the component's
         * shared PollOptionsHolder into a new data source.
         */
        private GalleryDataSource createGalleryDataSource() {
            Retrofit retrofit = DaggerPhotostreamComponent.this.appComponent.getRetrofit();
            Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
            return PhotoStreamProvider.providePhotoStream(
                    this.dataSourceModule,
                    retrofit,
                    PhotoStreamBundleFactory.provideBundle(DaggerPhotostreamComponent.this.photostreamArgs),
                    DaggerPhotostreamComponent.this.replicatorProvider.get());
        }
    }

    private final class PhotoStreamSubcomponent implements EventHandler {
        private final PhotostreamPresenterFactory presenterFactory;

        /**
         * Builds a new data provider per call from the component's repositoryFactory, Retrofit,
         * the shared PollOptionsHolder and a bundle.
         */
        private GalleryDataProvider createGalleryDataProvider() {
            Retrofit retrofit = DaggerPhotostreamComponent.this.appComponent.getRetrofit();
            Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
            return PhotoStreamProvider2.provideRenderer(
                    DaggerPhotostreamComponent.this.repositoryFactory,
                    retrofit,
                    DaggerPhotostreamComponent.this.replicatorProvider.get(),
                    PhotoStreamBundleFactory.provideBundle(DaggerPhotostreamComponent.this.photostreamArgs));
        }

        private PhotoStreamSubcomponent(PhotostreamPresenterFactory presenterFactory) {
            this.presenterFactory = presenterFactory;
        }

        /**
         * Collects the presenter factory, a fresh data provider, a bundle, the app context, the
         * screen and the scheduler provider, null-checking the two taken from AppComponent.
         */
        private ItemClickHandler createItemClickHandler() {
            PhotostreamPresenterFactory presenterFactory = this.presenterFactory;
            GalleryDataProvider dataProvider = createGalleryDataProvider();
            PhotoStreamBundle bundle = PhotoStreamBundleFactory.provideBundle(DaggerPhotostreamComponent.this.photostreamArgs);
            Context context = DaggerPhotostreamComponent.this.appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            PhotoStreamScreen screen = PhotoStreamScreenProvider.provideScreen(DaggerPhotostreamComponent.this.routerHolder);
            SchedulerProvider itemClickService = DaggerPhotostreamComponent.this.appComponent.provideSchedulerProvider();
            Preconditions.checkNotNull(itemClickService, "Cannot return null from a non-@Nullable component method");
            return ItemClickHandlerProvider.provideItemClickHandler(presenterFactory, dataProvider, bundle,
                    context,
                    screen,
                    itemClickService);
        }

        /**
         * Fills the fragment with a new ItemClickHandler on every call; onEvent ignores the
         * returned fragment.
         */
        private PhotoStreamGridFragment inject(PhotoStreamGridFragment gridView) {
            PhotostreamInjector.injectPhotostream(gridView, createItemClickHandler());
            return gridView;
        }

        @Override
        public void onEvent(PhotoStreamGridFragment gridView) {
            inject(gridView);
        }
    }
}
