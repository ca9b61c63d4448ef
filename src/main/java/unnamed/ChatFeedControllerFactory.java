/*
 * Supplies a chat feed controller by passing eight collaborators, in a fixed order, to a presenter
 * factory and returning its result only if it is non-null. It is a static provider method with no
 * state, so each call asks the factory for a new controller.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.cyvovel.component.chat.chatFeed.ChatFeedStore;

import retrofit2.Retrofit;

public final class ChatFeedControllerFactory {

  public static ChatFeedStore.ChatFeedController provideChatFeedController(ChatThreadPresenterFactory factory,
      EmojiParser emojiParser, HintRepository hintRepository,
      ActivityResultHub eventDispatcher, SchedulerProvider schedulerProvider,
      ChatThreadRepository chatThreadRepository, GroupRepository groupRepository, Retrofit retrofit,
      ChatMessageStore chatMessageStore) {
    // Argument order must match the parameter order of createPresenter.
    ChatFeedStore.ChatFeedController chatFeedController = factory.createPresenter(
        emojiParser,
        hintRepository,
        eventDispatcher,
        schedulerProvider,
        chatThreadRepository,
        groupRepository,
        retrofit,
        chatMessageStore);
    // A null from the factory throws a NullPointerException with this message here rather than
    // failing later where the controller is used.
    Preconditions.checkNotNull(chatFeedController,
        "Cannot return null from a non-@Nullable @Provides method");
    return chatFeedController;
  }
}
