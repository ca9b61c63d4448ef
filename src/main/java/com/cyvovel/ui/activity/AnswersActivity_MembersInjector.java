package com.cyvovel.ui.activity;

import unnamed.AccountTypeProvider;
import unnamed.EmojiParser;
import unnamed.NotificationHandlers;
import dagger.MembersInjector;

/**
 * Static setters assign each dependency straight to the activity field. Nothing is checked, so a
 * null is stored as given.
 */
public final class AnswersActivity_MembersInjector {

    public static void injectCommentsLoader(AnswersActivity answersActivity, NotificationHandlers commentsLoader) {
        answersActivity.commentsLoader = commentsLoader;
    }

    public static void injectPostSource(AnswersActivity answersActivity, EmojiParser postSource) {
        answersActivity.postSource = postSource;
    }

    public static void injectFeedHelper(AnswersActivity answersActivity, AccountTypeProvider feedHelper) {
        answersActivity.feedHelper = feedHelper;
    }
}
