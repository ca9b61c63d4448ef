package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * Whether a contact's feed shows in the user's feed, and whether the contact may see the user's.
 */
public class FeedFilter implements Serializable {
    public boolean showContactsFeed = true;
    public boolean allowSeeMyFeed = true;
}
