/*
 * Builds the events tab presenters from an app component and four factories, all of which build()
 * requires. inject gives the activity a list presenter made from a group data source over the app
 * component's Retrofit and a call presenter. createPresenter builds nothing itself: it returns a
 * callback that, for each fragment passed in, combines the caller's presenter factory and feed
 * provider with a call presenter, a view presenter, the chat thread repository and the event
 * participation API. callPresenterFactory.create() runs once for the activity and again on every
 * fragment callback.
 */
package unnamed;

import com.cyvovel.component.eventLists.ui.EventTabActivity;
import dagger.internal.Preconditions;

/**
 * Graph of the events tab screen: the screen's tab presenter, and one list presenter per tab
 * fragment. Nothing is cached; every request builds new objects from the modules.
 */
public final class DaggerEventTabComponent implements EventTabComponent {
    private final AppComponent appComponent;
    /**
     * Each factory is fixed by the Builder and consulted again on every inject or callback call.
     */
    private final GroupDataSourceFactory groupDataSourceFactory;
    private final CallPresenterFactory callPresenterFactory;
    private final EventListPresenterFactory eventListPresenterFactory;
    private final ViewPresenterFactory viewPresenterFactory;

    private DaggerEventTabComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.groupDataSourceFactory = builder.groupDataSourceFactory;
        this.callPresenterFactory = builder.callPresenterFactory;
        this.eventListPresenterFactory = builder.eventListPresenterFactory;
        this.viewPresenterFactory = builder.viewPresenterFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EventTabActivity activity) {
        // The data source is built before the call presenter; both go straight to the list
        // presenter factory, whose result the activity receives through setPresenter.
        activity.setPresenter(eventListPresenterFactory.createEventListPresenter(
                groupDataSourceFactory.createDataSource(appComponent.getRetrofit()),
                callPresenterFactory.create()));
    }

    @Override
    public ResultListener createPresenter(EventPresenterFactory presenterFactory, EventFeedProvider feedProvider) {
        // The lambda captures presenterFactory and feedProvider, so one callback can set up many
        // fragments, each invocation calling createFeed again with the app component's Retrofit.
        return fragment -> fragment.setPresenter(presenterFactory.createPresenter(
                callPresenterFactory.create(),
                viewPresenterFactory.createPresenter(),
                feedProvider.createFeed(appComponent.getRetrofit()),
                appComponent.provideChatThreadRepository(),
                appComponent.provideEventParticipationApi()));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private GroupDataSourceFactory groupDataSourceFactory;
        private CallPresenterFactory callPresenterFactory;
        private EventListPresenterFactory eventListPresenterFactory;
        private ViewPresenterFactory viewPresenterFactory;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Each setter rejects null at once, so a null module fails here rather than in
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder groupDataSourceFactory(GroupDataSourceFactory factory) {
            this.groupDataSourceFactory = Preconditions.checkNotNull(factory);
            return this;
        }

        public Builder callPresenterFactory(CallPresenterFactory factory) {
            this.callPresenterFactory = Preconditions.checkNotNull(factory);
            return this;
        }

        public Builder eventListPresenterFactory(EventListPresenterFactory factory) {
            this.eventListPresenterFactory = Preconditions.checkNotNull(factory);
            return this;
        }

        public Builder viewPresenterFactory(ViewPresenterFactory factory) {
            this.viewPresenterFactory = Preconditions.checkNotNull(factory);
            return this;
        }

        public EventTabComponent build() {
            // The checks run in field order, so only the first module left unset is named in the
            // exception.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (groupDataSourceFactory == null) {
                throw new IllegalStateException(GroupDataSourceFactory.class.getCanonicalName() + " must be set");
            }
            if (callPresenterFactory == null) {
                throw new IllegalStateException(CallPresenterFactory.class.getCanonicalName() + " must be set");
            }
            if (eventListPresenterFactory == null) {
                throw new IllegalStateException(EventListPresenterFactory.class.getCanonicalName() + " must be set");
            }
            if (viewPresenterFactory == null) {
                throw new IllegalStateException(ViewPresenterFactory.class.getCanonicalName() + " must be set");
            }
            return new DaggerEventTabComponent(this);
        }
    }
}
