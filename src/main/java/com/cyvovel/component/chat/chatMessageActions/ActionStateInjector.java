/*
 * Static setters that store a ChatMessageActionRouter and a ChatMessageStore into a
 * ChatMessageActionsPresenter's fields, so that Dagger member injection can fill them after the
 * presenter is built.
 */
package com.cyvovel.component.chat.chatMessageActions;

import unnamed.ChatMessageStore;
import dagger.MembersInjector;

public final class ActionStateInjector {

    public static void setActionSender(ChatMessageActionsPresenter instance, ChatMessageActionRouter chatMessageActionRouter) {
        instance.chatMessageActionRouter = chatMessageActionRouter;
    }

    public static void setActionHelper(ChatMessageActionsPresenter instance, ChatMessageStore chatMessageDataSource) {
        instance.chatMessageDataSource = chatMessageDataSource;
    }

}
