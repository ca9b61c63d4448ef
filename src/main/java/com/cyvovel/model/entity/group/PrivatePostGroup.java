/*
 * Keeps one lazily built Group for the private mailbox, with id Group.PRIVATE_POST, a label from
 * string resources and the team color read on first use. The group is confirmed and can post and
 * comment. The cached object is reused until clearInstance drops it, and recreate builds a fresh
 * one straight away.
 */
package com.cyvovel.model.entity.group;

import android.content.Context;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

public class PrivatePostGroup {
    private static Group instance;

    public static Group getInstance() {
        if (instance == null) {
            Context appContext = BaseApplication.requireAppContext();
            String privateMailbox = appContext.getString(R.string.privacy_mail_label_privacy_mail);
            instance = (Group) Group.FACTORY.creator.create(
                    Group.PRIVATE_POST,
                    privateMailbox,
                    0,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    true,
                    false,
                    false,
                    null,
                    null,
                    0,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    TeamColorHelper.getTeamColor(),
                    false,
                    false,
                    0,
                    null,
                    null,
                    null,
                    null,
                    false);
        }
        return instance;
    }

    public static void clearInstance() {
        // The next getInstance call rebuilds the group, picking up the current label and team
        // color.
        instance = null;
    }

    public static void recreate() {
        clearInstance();
        getInstance();
    }
}
