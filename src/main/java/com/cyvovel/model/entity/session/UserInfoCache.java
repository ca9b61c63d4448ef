/*
 * Holds the signed-in user's UserInfo as a lazily created singleton, read once from AppPreferences
 * when it is first built. The static helpers compare its accessType; store(UserInfo) replaces the
 * cached object and persists it. clearInstance only nulls the in-memory copy and nothing here
 * reloads it, so the helpers need store to run again before use.
 */
package com.cyvovel.model.entity.session;

import com.cyvovel.model.entity.UserAccessType;
import com.cyvovel.model.entity.UserInfo;

import unnamed.AppPreferences;

public class UserInfoCache {

    private static volatile UserInfoCache instance;
    private UserInfo data;

    private UserInfoCache() {
        data = AppPreferences.getUserInfo();
    }

    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }

        return instance;
    }

    public static UserInfo getUserInfo() {
        return getInstance().data;
    }

    public static boolean isNormalAccessType() {
        return getInstance().data.accessType == UserAccessType.NORMAL;
    }

    public static boolean isSGG() {
        return getInstance().data.accessType == UserAccessType.SGG;
    }

    public static boolean isMGG() {
        return getInstance().data.accessType == UserAccessType.MGG;
    }

    /**
     * Any value other than NORMAL counts, including a null accessType.
     */
    public static boolean isSGGorMGG() {
        return getInstance().data.accessType != UserAccessType.NORMAL;
    }

    public void clearInstance() {
        data = null;
    }

    public UserInfoCache store(UserInfo newData) {
        data = newData;

        return store();
    }

    /**
     * Persists whatever data is currently held, null included.
     */
    public UserInfoCache store() {
        AppPreferences.setUserInfo(data);

        return this;
    }
}
