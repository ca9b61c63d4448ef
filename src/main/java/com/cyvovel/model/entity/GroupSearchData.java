package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.NetworkGroup;

import java.io.Serializable;

/**
 * A group as public search, the directory and the group lookups return it: the group itself plus
 * the current user's standing in it and the per-role permissions.
 */
public class GroupSearchData extends NetworkGroup implements Serializable {
    public String description;
    public boolean isMember;
    public boolean isJoined;
    public boolean isInvited;
    public boolean alreadyApplied;

    public boolean contributorCanPost;
    public boolean contributorCanComment;
    public boolean contributorCanInvite;
    public boolean limitedCanPost;
    public boolean limitedCanComment;
    public boolean limitedCanInvite;
    public boolean viewerCanComment;
    public boolean viewerCanInvite;
    /** Position in the public directory's featured list; negative when the group is not featured. */
    public int pdFeaturePosition = -1;

    /**
     * The group's apply link, or null when it has none.
     */
    public String getApplyLink() {
        return _links.applyLink == null ? null : _links.applyLink.href;
    }

    @Override
    public void process() {
        super.process();
        if (description == null) {
            description = descriptionPlain;
        }
    }
}
