/*
 * Unread notification counts, kept per notification kind and summed into one notification count.
 */
package com.cyvovel.model.entity.counters;

import java.io.Serializable;

public class CountersNotificationByType implements Serializable {

    public int post;
    public int comment;
    public int limited_post;
    public int mention;
    public int added_to_group;
    public int group_application_request;
    public int group_application_approved;
    public int group_invitation;
    public int group_invitation_approved;
    public int contactsuggestion;
    public int invitation_accept;
    public int invitation_accepted;
    public int contact_auto_added;
    public int contact_birthday;
    public int emojis;
    public int poll_vote;
    public int poll_ended;
    public int event_updated;
    public int event_invitation;
    public int page_invitation;
    public int page_activity;

    /**
     * Adds all twenty-one per-type fields, in a different order from their declarations. A new
     * type field must be added here as well, or it will not count toward the total or toward
     * Counters.getTotal.
     */
    public int getNotificationsCount() {
        return post +
                comment +
                mention +
                limited_post +
                contactsuggestion +
                invitation_accepted +
                group_application_approved +
                group_application_request +
                emojis +
                invitation_accept +
                group_invitation_approved +
                group_invitation +
                contact_birthday +
                contact_auto_added +
                added_to_group +
                poll_vote +
                poll_ended +
                event_updated +
                event_invitation +
                page_invitation +
                page_activity;
    }
}
