/*
 * Maps a server subscription status string to StatusType, falling back to VALID.
 */
package com.cyvovel.model.subscription;

import java.util.Locale;

public class SubscriptionStatus {

    public enum StatusType {

        SUBSCRIPTION_EXPIRED, TRIAL_EXPIRED, VALID
    }

    public long accessTimeLeft;
    public String subscriptionStatus;

    /**
     * Uppercases with an English locale before valueOf; a null or unknown string throws and is
     * caught, so "trial_expired" yields TRIAL_EXPIRED while null yields VALID.
     */
    public StatusType getStatusType() {

        StatusType type;

        try {
            type = StatusType.valueOf(subscriptionStatus.toUpperCase(Locale.ENGLISH));
        } catch (Exception e) {
            type = StatusType.VALID;
        }

        return type;
    }
}
