package com.cyvovel.ui.activity.emojiPicker;

import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionRouter;

import mewe.emoji.picker.EmojiPickerSizeResolver;

import unnamed.AccountTypeProvider;

/**
 * Injects dependencies into ChatMessageActionsActivity through static methods. The injected type
 * follows the parameter type, not the method name.
 */
public final class ChatMessageActionsActivityMembersInjector {
    public static void injectComponent(ChatMessageActionsActivity instance, ChatMessageActionRouter component) {
        instance.router = component;
    }

    /**
     * Assigns an AccountTypeProvider, despite the method and parameter names.
     */
    public static void injectPresenter(ChatMessageActionsActivity instance, AccountTypeProvider presenter) {
        instance.appSettings = presenter;
    }

    /**
     * Goes through the setter instead of assigning the field directly.
     */
    public static void injectEmojiPicker(ChatMessageActionsActivity instance, EmojiPickerSizeResolver emojiPicker) {
        instance.setEmojiPickerSizeResolver(emojiPicker);
    }
}
