/*
 * Six static setters each write one dependency into one field of MainActivity. No setter reads
 * another's field, so they can run in any order.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.application.UserSessionManager;

import unnamed.AuthSession;
import unnamed.EmojiUpdateManager;
import unnamed.FcmPostNotificationCreator;
import unnamed.SchedulerProvider;
import unnamed.SessionEventHandler;


public final class MainActivityInjector {
    public static void injectEmojiUpdateManager(MainActivity mainActivity, EmojiUpdateManager emojiUpdateManager) {
        mainActivity.emojiUpdateManager = emojiUpdateManager;
    }

    public static void injectSessionEventHandler(MainActivity mainActivity, SessionEventHandler sessionEventHandler) {
        mainActivity.sessionEventHandler = sessionEventHandler;
    }

    public static void injectSchedulersProvider(MainActivity mainActivity, SchedulerProvider schedulerProvider) {
        mainActivity.schedulersProvider = schedulerProvider;
    }

    /**
     * The UserSessionManager goes into the field named applicationEventHandler.
     */
    public static void injectApplicationEventHandler(MainActivity mainActivity, UserSessionManager userSessionManager) {
        mainActivity.applicationEventHandler = userSessionManager;
    }

    /**
     * An AuthSession is stored under the name appStatistic.
     */
    public static void injectAppStatistic(MainActivity mainActivity, AuthSession authStatsHolder) {
        mainActivity.appStatistic = authStatsHolder;
    }

    /**
     * The FCM post notification creator fills the postNotificationHandler field.
     */
    public static void injectPostNotificationHandler(MainActivity mainActivity, FcmPostNotificationCreator fcmPostNotificationCreator) {
        mainActivity.postNotificationHandler = fcmPostNotificationCreator;
    }
}
