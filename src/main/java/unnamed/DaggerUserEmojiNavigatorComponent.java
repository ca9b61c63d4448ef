/*
 * Supplies the user emoji activity, its tabs fragment and its list fragments, using an app
 * component and an args module given to the Builder. All three receive the one intent data object
 * held by getIntentData, which is created from the module on first use; the emoji parser,
 * scheduler provider, image binder and Retrofit come from the app component at each injection.
 * listFragmentInjector returns a callback so every list fragment gets its own view model from the
 * caller's factory.
 */
package unnamed;

import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity;
import com.cyvovel.component.userEmojiList.ui.UserEmojiActivityMembersInjector;
import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData;
import dagger.internal.Preconditions;

/**
 * Wires the user emoji screen: the activity, its tabs fragment and one list fragment per tab. The
 * intent data is read once per component, because reading it takes the highlight views off the
 * heap.
 */
public final class DaggerUserEmojiNavigatorComponent implements UserEmojiNavigator {
    private final AppComponent appComponent;
    private final UserEmojiListArgsBuilder module;
    /**
     * Null until getIntentData first runs.
     */
    private UserEmojiIntentData intentData;

    private DaggerUserEmojiNavigatorComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    private UserEmojiIntentData getIntentData() {
        if (intentData == null) {
            intentData = UserEmojiListFactory2.provideUserEmojiList(module);
        }
        return intentData;
    }

    @Override
    public void inject(UserEmojiActivity activity) {
        UserEmojiActivityMembersInjector.injectMembers(activity, getIntentData());
    }

    @Override
    public void inject(UserEmojiTabsFragment fragment) {
        fragment.setIntentData(getIntentData());
        fragment.setEmojiParser(appComponent.provideEmojiParser());
        // appComponent must also be an ApplicationComponent; otherwise this cast throws
        // ClassCastException.
        fragment.setEmojiLoader(((ApplicationComponent) appComponent).provideEmojiImageBinder());
    }

    @Override
    public ItemCallback listFragmentInjector(EmojiListFactory factory) {
        // The view model is set last, and its emoji list is built from the same intent data passed
        // to setIntentData above.
        return fragment -> {
            fragment.setIntentData(getIntentData());
            fragment.setSchedulersProvider(appComponent.provideSchedulerProvider());
            fragment.setListViewModel(new UserEmojiListVM(factory.createEmojiList(
                    appComponent.provideEmojiParser(), getIntentData(), appComponent.getRetrofit())));
        };
    }

    public static final class Builder {
        private AppComponent appComponent;
        private UserEmojiListArgsBuilder module;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(UserEmojiListArgsBuilder module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Both modules are required; setters reject null, so these checks only catch one never
         * set.
         */
        public UserEmojiNavigator build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(UserEmojiListArgsBuilder.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserEmojiNavigatorComponent(this);
        }
    }
}
