/*
 * Holds one lazily built, process-wide Group that stands for the contacts timeline, identified by
 * Group.CONTACTS. getInstance builds it on first use from the account type, the cached user info,
 * the access type and the team color. It then returns that same object until clearInstance drops
 * it. recreate clears and rebuilds in one step, so later reads see current values.
 */
package com.cyvovel.model.entity.group;

import android.content.Context;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import unnamed.AccountTypeProvider;

public class ContactsGroup {
    private static Group instance;

    public static Group getInstance() {
        if (instance == null) {
            // Consumer accounts get a fixed label from string resources, while other accounts use
            // the team name from the cached user info. Apart from the name, both branches pass
            // identical arguments: the group is confirmed, commenting is allowed, posting is
            // allowed only when UserInfoCache.isNormalAccessType() is true, and the team color is
            // taken as it is at creation time.
            if (new AccountTypeProvider().isConsumer()) {
                Context appContext = BaseApplication.requireAppContext();
                String commonTimeline = appContext.getString(R.string.common_timeline);
                instance = (Group) Group.FACTORY.creator.create(
                        Group.CONTACTS,
                        commonTimeline,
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
                        UserInfoCache.isNormalAccessType(),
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
            } else {
                instance = (Group) Group.FACTORY.creator.create(
                        Group.CONTACTS,
                        UserInfoCache.getUserInfo().getTeamName(),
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
                        UserInfoCache.isNormalAccessType(),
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

        }
        return instance;
    }

    public static void clearInstance() {
        // Drops the cached group, so the next getInstance call builds it again from whatever user
        // info and team color are current at that point.
        instance = null;
    }

    public static void recreate() {
        clearInstance();
        // The returned group is discarded; the call only fills the cache eagerly.
        getInstance();
    }
}
