/*
 * Builds the dependencies of a ChatMessagesActivity and injects them into it. The Builder collects
 * the app component and the thread's presenter module, rejects null for either, and refuses to
 * build until both are set. inject() then fills the activity's fields: shared services come from
 * the app component, while handler objects are constructed anew on each call.
 */
package unnamed;

import android.content.Context;

import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivityMembersInjector;

import dagger.internal.Preconditions;

/**
 * Graph of one opened chat thread: its presenter (built by the module for this thread) and the
 * app services the chat screen holds. The activity builds a new one per thread.
 */
public final class ChatMessagesInjector {
    /**
     * Both fields are assigned only from a Builder whose build() has already checked them, so
     * neither is null here.
     */
    private final AppComponent appComponent;
    private final ChatThreadPresenterFactory chatMessagesModule;

    private ChatMessagesInjector(Builder builder) {
        this.appComponent = builder.appComponent;
        this.chatMessagesModule = builder.chatMessagesModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call creates new SessionEventHandler, notification handler and
     * FcmPostNotificationCreator instances, so injecting twice gives the activity different
     * objects; everything taken from appComponent is passed as the component provides it.
     */
    public void inject(ChatMessagesActivity activity) {
        Context context = appComponent.getContext();
        ChatMessagesActivityMembersInjector.injectChatRepository(activity, new SessionEventHandler());
        // The feed controller gets the thread's module together with app-wide services, so it is
        // tied to the one thread this injector was built for.
        ChatMessagesActivityMembersInjector.injectAdapterFactory(activity, ChatFeedControllerFactory.provideChatFeedController(
                chatMessagesModule, appComponent.provideEmojiParser(), appComponent.provideHintRepository(),
                appComponent.provideActivityResultHub(), appComponent.provideSchedulerProvider(),
                appComponent.provideChatThreadRepository(), appComponent.provideGroupRepository(),
                appComponent.getRetrofit(), appComponent.provideChatMessageStore()));
        ChatMessagesActivityMembersInjector.injectEventBus(activity, appComponent.emojiCache());
        // Every notification builder inside the composite is given the same context, the one the
        // app component returns.
        ChatMessagesActivityMembersInjector.injectSocketManager(activity, new CompositeChatNotificationHandler(
                new DirectMessageNotification(context), new EmojiNotificationBuilder(context),
                new DirectMessageNotificationFactory(context), new TeamChatMessageNotification(context),
                new MentionNotificationBuilder(context), new EventMentionHandler(context),
                new GroupNotificationTextProvider(context), new MissedCallNotificationFactory(context),
                new ChatMessageNotificationFactory(context), new ChatNotificationFactory(context),
                new DirectMessageMentionNotifier(context)));
        ChatMessagesActivityMembersInjector.injectSession(activity, new FcmPostNotificationCreator(context));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ChatThreadPresenterFactory chatMessagesModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Preconditions.checkNotNull throws at once on null, so a null argument fails in the
            // setter rather than later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder chatMessagesModule(ChatThreadPresenterFactory module) {
            this.chatMessagesModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A setter that was never called makes build() throw IllegalStateException naming the
         * missing type. For example, builder().appComponent(c).build() fails for
         * ChatThreadPresenterFactory.
         */
        public ChatMessagesInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (chatMessagesModule == null) {
                throw new IllegalStateException(ChatThreadPresenterFactory.class.getCanonicalName() + " must be set");
            }
            return new ChatMessagesInjector(this);
        }
    }
}
