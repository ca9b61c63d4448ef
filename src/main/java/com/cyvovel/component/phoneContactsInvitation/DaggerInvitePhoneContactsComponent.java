/*
 * Builds the invitation screen's graph from an app component and a loader provider, and both must
 * be set before build succeeds. After that, each inject call asks the provider for a new loader
 * over the app database and hands it to the activity's injector.
 */
package com.cyvovel.component.phoneContactsInvitation;

import dagger.internal.Preconditions;
import unnamed.AppComponent;
import unnamed.InvitationLoaderProvider;

/**
 * Graph of the phone contacts invitation screen: a new presenter, over the app database, for each
 * injected activity.
 */
public final class DaggerInvitePhoneContactsComponent {
    private final AppComponent appComponent;
    private final InvitationLoaderProvider loaderProvider;

    /**
     * The builder has already checked both values for null, so the fields are never null here.
     */
    private DaggerInvitePhoneContactsComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.loaderProvider = builder.loaderProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A provider that returns null fails here with a NullPointerException carrying the message
     * below, not later inside the activity.
     */
    public void inject(InvitePhoneContactsActivity activity) {
        InvitePhoneContactsActivityInjector.injectPresenter(activity,
                Preconditions.checkNotNull(loaderProvider.createLoader(appComponent.provideDatabase()),
                        "Cannot return null from a non-@Nullable @Provides method"));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private InvitationLoaderProvider loaderProvider;

        private Builder() {
        }

        /**
         * A null argument throws a NullPointerException at once instead of failing in build.
         */
        public Builder component(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder loaderProvider(InvitationLoaderProvider loaderProvider) {
            this.loaderProvider = Preconditions.checkNotNull(loaderProvider);
            return this;
        }

        public DaggerInvitePhoneContactsComponent build() {
            // The setters are optional calls, so an unset value is caught here with an
            // IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (loaderProvider == null) {
                throw new IllegalStateException(InvitationLoaderProvider.class.getCanonicalName() + " must be set");
            }
            return new DaggerInvitePhoneContactsComponent(this);
        }
    }
}
