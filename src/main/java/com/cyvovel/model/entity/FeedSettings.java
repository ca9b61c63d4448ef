package com.cyvovel.model.entity;

/**
 * Order of each feed: "post" (newest posts first) or "comment" (latest activity first).
 */
public class FeedSettings {
    public String myWorldFeedOrder = "post";
    public String groupsFeedOrder = "post";
    public String privacyMailFeedOrder = "post";
    public String pageFeedOrder = "post";
}
