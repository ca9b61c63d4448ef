/*
 * Static setters that put injected dependencies into the package-visible fields of an
 * AnswersActivity, one field for each method; each one only assigns the given instance and does no
 * checking.
 */
package com.cyvovel.ui.activity;

import unnamed.AccountTypeProvider;
import unnamed.EmojiParser;
import unnamed.NotificationHandlers;
import dagger.MembersInjector;

public final class AnswersActivity_MembersInjector {

    public static void injectNotificationHandlers(AnswersActivity answersActivity, NotificationHandlers notificationHandlers) {
        answersActivity.notificationHandlers = notificationHandlers;
    }

    public static void injectEmojiParser(AnswersActivity answersActivity, EmojiParser emojiParser) {
        answersActivity.emojiParser = emojiParser;
    }

    /**
     * The AccountTypeProvider instance goes into the field named appSettings.
     */
    public static void injectAppSettings(AnswersActivity answersActivity, AccountTypeProvider appSettings) {
        answersActivity.appSettings = appSettings;
    }
}
