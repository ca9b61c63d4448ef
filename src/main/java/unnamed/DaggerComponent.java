/*
 * Component that creates a MediaController from a PageViewCallbacks module and an AppComponent.
 * The Builder collects both, and build checks that each was supplied before calling the private
 * constructor. On every getMediaController call, the AppComponent is asked again for a
 * PageRepository, a WrapperDao and a CommunityDatabase. Each is passed through
 * Preconditions.checkNotNull and then handed, with the module, to MediaControllerFactory.create.
 * Nothing is cached between calls.
 */
package unnamed;

public final class DaggerComponent implements MediaControllerComponent {
  private final AppComponent dependencies;

  private final PageViewCallbacks module;

  private DaggerComponent(
      PageViewCallbacks pageViewCallbacksParam, 
      AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    this.module = pageViewCallbacksParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MediaController getMediaController() {
    PageRepository dataRepository = dependencies.providePageRepository();
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable component method");
    WrapperDao schedulerProvider = dependencies.provideWrapperDao();
    Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
    CommunityDatabase resourceProvider = dependencies.provideCommunityDatabase();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return MediaControllerFactory.create(module, dataRepository, schedulerProvider, resourceProvider);
  }

  public static final class Builder {
    private PageViewCallbacks pageViewCallbacks;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Each setter passes its argument to checkNotNull. build separately checks that both setters
      // were called.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder pageViewCallbacks(PageViewCallbacks pageViewCallbacks) {
      Preconditions.checkNotNull(pageViewCallbacks);
      this.pageViewCallbacks = pageViewCallbacks;
      return this;
    }

    public MediaControllerComponent build() {
      Preconditions.checkBuilderRequirement(pageViewCallbacks, PageViewCallbacks.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerComponent(
          pageViewCallbacks,
          appComponent);
    }
  }
}
