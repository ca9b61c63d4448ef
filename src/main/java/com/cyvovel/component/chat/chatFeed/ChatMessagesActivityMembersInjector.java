/*
 * Five static setters, each storing one injected object in one field of a ChatMessagesActivity
 * with no checks. The field a method fills follows from its body, not its name: injectEventBus
 * puts an EmojiCache2 in dataSource, and injectSession puts a FcmPostNotificationCreator in
 * postNotificationHandler. Calling a setter twice simply overwrites the earlier reference.
 */
package com.cyvovel.component.chat.chatFeed;

import unnamed.CompositeChatNotificationHandler;
import unnamed.EmojiCache2;
import unnamed.FcmPostNotificationCreator;
import unnamed.SessionEventHandler;
import dagger.MembersInjector;

public final class ChatMessagesActivityMembersInjector {
    public static void injectChatRepository(ChatMessagesActivity chatMessagesActivity, SessionEventHandler sessionEventHandler) {
        chatMessagesActivity.chatProvider = sessionEventHandler;
    }

    public static void injectAdapterFactory(ChatMessagesActivity chatMessagesActivity, ChatFeedStore.ChatFeedController chatFeedController) {
        chatMessagesActivity.presenter = chatFeedController;
    }

    public static void injectEventBus(ChatMessagesActivity chatMessagesActivity, EmojiCache2 emojiCache2) {
        chatMessagesActivity.dataSource = emojiCache2;
    }

    public static void injectSocketManager(ChatMessagesActivity chatMessagesActivity, CompositeChatNotificationHandler compositeChatNotificationHandler) {
        chatMessagesActivity.compositeChatNotificationCanceller = compositeChatNotificationHandler;
    }

    public static void injectSession(ChatMessagesActivity chatMessagesActivity, FcmPostNotificationCreator fcmPostNotificationCreator) {
        chatMessagesActivity.postNotificationHandler = fcmPostNotificationCreator;
    }
}
