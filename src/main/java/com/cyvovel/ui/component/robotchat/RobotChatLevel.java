/*
 * Twelve ordered levels; ordinal() and compareTo follow declaration order, so reordering constants
 * changes those results.
 */
package com.cyvovel.ui.component.robotchat;

    public enum RobotChatLevel {
        INIT,
        ME,
        FILTERS,
        MEME,
        GIF,
        VOICE,
        SECRET_CHAT,
        APP_FUNCTIONS,
        INVITE_FRIENDS,
        INVITE_FRIENDS2,
        STOP_BORDER,
        INVITE_FRIENDS3
    }
