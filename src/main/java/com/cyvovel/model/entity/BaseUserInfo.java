/*
 * User profile model filled from HAL data and finished by process, which takes the avatar from the
 * links and parses accessRestriction into accessType. update copies a newer UserInfo onto this
 * object and keeps a few fields when the incoming value is empty. The getters derive avatar,
 * e-mail and birthday values with fallbacks. The team getters here return fixed values: empty
 * strings, the "trial" plan and the shared team color.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.util.TeamColorHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.Processor;

public class BaseUserInfo extends HalBase implements Serializable, Processor {
    public String firstName;
    public String lastName;
    public Phone phone = new Phone();
    public String fprint;
    public List<EmailAddress> emailAddresses = new ArrayList<>();
    public BirthdayData birth = new BirthdayData();
    public boolean canUpdateName;
    public UserAccessType accessType = UserAccessType.NORMAL;
    public String accessRestriction;  // raw value, parsed into `accessType` in process()
    public boolean canInviteMembers;
    public boolean canInviteGuests;
    public String contactInviteId;
    public List<FeatureHint> featureHints;
    public String descriptionPlain;
    public String id;
    private String userAvatar;
    public boolean emailNotifications;
    public boolean subscribeToUpdateMails;

    public String getName() {
        return String.format("%s %s", firstName, lastName);
    }

    public String getBirthday() {
        // A zero month or day, or a null birth, yields an empty string instead of a formatted
        // date.
        if (birth != null && birth.month != 0 && birth.day != 0) {
            return formatMonthAndDay(birth.month, birth.day);
        }
        return "";
    }

    /**
     * "March, 15": the full month name in the default locale, then the day in ASCII digits. The
     * same format as AccountActions.formatMonthYear, kept here so this model does not depend on
     * the account code. month is 1-based.
     */
    private static String formatMonthAndDay(int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Day 1 first, so a lenient Calendar does not roll the 31st into the next month.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, so month 12 becomes 11, which is DECEMBER. Day 7 then
        // formats as "December, 7" under an English default locale, and the year stays the current
        // one.
        calendar.set(java.util.Calendar.MONTH, month - 1);
        String monthName = calendar.getDisplayName(java.util.Calendar.MONTH, java.util.Calendar.LONG,
                java.util.Locale.getDefault());
        return String.format(java.util.Locale.ENGLISH, "%s, %d", monthName, day);
    }

    public String getEmail() {
        // Only the first address counts; an empty list gives null.
        return !emailAddresses.isEmpty() ? emailAddresses.get(0).email : null;
    }

    public boolean isEmailValidated() {
        // False for an empty list, otherwise the first address's validated flag.
        return !emailAddresses.isEmpty() && emailAddresses.get(0).validated;
    }

    public boolean groupsDisabled() {
        return false;
    }

    public String getAvatar() {
        // A null or empty stored avatar falls back to a URL built by AssetUtils from the user id
        // and the current session id.
        if (TextUtils.isEmpty(userAvatar)) {
            return AssetUtils.userAvatarUrl(id, BaseApplication.getSessionId());
        }
        return userAvatar;
    }

    public void setAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void updateTeamSetting(UserInfo userInfo) {
    }

    /**
     * Copies the names, phone, fprint, birth, canUpdateName and featureHints even when they are
     * null. emailAddresses and contactInviteId are kept when the incoming value is empty, and
     * accessType is kept when the incoming one is NOT_DEFINED. The id, descriptionPlain, the
     * invite flags and the mail flags are left as they are.
     */
    public void update(UserInfo userInfo) {
        this.firstName = userInfo.firstName;
        this.lastName = userInfo.lastName;
        this.phone = userInfo.phone;
        this.fprint = userInfo.fprint;
        if (!userInfo.emailAddresses.isEmpty()) {
            this.emailAddresses = userInfo.emailAddresses;
        }
        this.birth = userInfo.birth;
        this.canUpdateName = userInfo.canUpdateName;
        if (!TextUtils.isEmpty(userInfo.contactInviteId)) {
            this.contactInviteId = userInfo.contactInviteId;
        }
        // Reads userInfo._links.avatar directly, so userInfo must carry its links.
        setAvatar(userInfo._links.avatar.href);
        if (userInfo.accessType != UserAccessType.NOT_DEFINED) {
            this.accessType = userInfo.accessType;
        }
        this.featureHints = userInfo.featureHints;
    }

    public String getTeamId() {
        return "";
    }

    public String getTeamUrlId() {
        return "";
    }

    public String getTeamName() {
        return "";
    }

    public String getTeamLogo() {
        return "";
    }

    public String getTeamPlan() {
        return "trial";
    }

    public String getTeamInitials() {
        return "";
    }

    public int getTeamColor() {
        return TeamColorHelper.getTeamColor();
    }

    @Override
    public void process() {
        setAvatar(_links.avatar.href);
        // Replaces the NORMAL default with whatever UserAccessType.from makes of the raw string.
        accessType = UserAccessType.from(accessRestriction);
    }
}
