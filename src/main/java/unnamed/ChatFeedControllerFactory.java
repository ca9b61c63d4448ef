package unnamed;

import dagger.internal.Factory;

import com.cyvovel.component.chat.chatFeed.ChatFeedController;

import retrofit2.K;

public final class ChatFeedControllerFactory implements Factory<ChatFeedController> {

  /**
   * Static so callers can build the controller without an instance of this factory; every
   * dependency goes to the module's createPresenter in the same order.
   */
  public static ChatFeedController provideChatFeedController(ChatThreadMVPViewModule factory,
      EmojiParser emojiParser, CallStateRepository callStateRepository,
      EventDispatcher eventDispatcher, SchedulerProvider schedulerProvider,
      ChatThreadRepository chatThreadRepository, GroupRepository groupRepository, K retrofit,
      ChatMessageStore chatMessageStore) {
    ChatFeedController chatFeedController = factory.createPresenter(
        emojiParser,
        callStateRepository,
        eventDispatcher,
        schedulerProvider,
        chatThreadRepository,
        groupRepository,
        retrofit,
        chatMessageStore);
    // This provider must never hand out null; the message names that rule.
    Preconditions.checkNotNull(chatFeedController,
        "Cannot return null from a non-@Nullable @Provides method");
    return chatFeedController;
  }
}
