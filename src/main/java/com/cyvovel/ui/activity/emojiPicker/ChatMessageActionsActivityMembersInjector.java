/*
 * Fills a ChatMessageActionsActivity's dependencies after it is constructed, with one static
 * method for each dependency. The methods share no state and can run in any order.
 */
package com.cyvovel.ui.activity.emojiPicker;

import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionRouter;

import mewe.emoji.picker.EmojiPickerSizeResolver;

import unnamed.AccountTypeProvider;

public final class ChatMessageActionsActivityMembersInjector {
    public static void injectRouter(ChatMessageActionsActivity instance, ChatMessageActionRouter router) {
        instance.router = router;
    }

    public static void injectAppSettings(ChatMessageActionsActivity instance, AccountTypeProvider appSettings) {
        instance.appSettings = appSettings;
    }

    /**
     * Unlike the other two, this goes through a setter rather than a field, so any work
     * setEmojiPickerSizeResolver does also runs during injection.
     */
    public static void injectEmojiPicker(ChatMessageActionsActivity instance, EmojiPickerSizeResolver emojiPicker) {
        instance.setEmojiPickerSizeResolver(emojiPicker);
    }
}
