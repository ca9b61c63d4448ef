/*
 * Turns a raw smart-search response into display-ready data. process() prepares each result and
 * member item, and builds a SearchPostWithData for every result that carries a post, resolving its
 * owner, page and group from the side lists in postsData. Chat items and referenced posts without
 * a group name are collected and passed to GroupActions.attachGroups in one batch.
 */
package com.cyvovel.model.entity.search;

import android.text.TextUtils;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.NetworkUser;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.group.PrivatePostGroup;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.model.interfaces.GroupAble;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInvitationHelper;
import unnamed.GroupActions;
import unnamed.Processor;

public class SearchData implements Processor {
    private List<SmartSearchItem> results;
    private List<SmartSearchItem> members;
    private SearchPostData postsData;

    /**
     * Filled only by process(), with one entry per result that has a post, in result order. Each
     * call appends without clearing. Transient, so default serialization leaves it out.
     */
    public transient List<SearchPostWithData> postResults = new ArrayList<>();

    /**
     * A post with a thread id maps to the private post group. Otherwise the first group in
     * postsData whose id matches is processed and converted. With no groups list, or no match, the
     * contacts group is returned.
     */
    private Group getGroupFromPostingData(NetworkPost post) {
        if (post.getThreadId() != null) {
            return PrivatePostGroup.getInstance();
        }
        if (postsData != null && postsData.getGroups() != null) {
            for (NetworkGroup group : postsData.getGroups()) {
                if (TextUtils.equals(post.getGroupId(), group.id)) {
                    group.process();
                    return group.toGroup();
                }
            }
        } else {
            return ContactsGroup.getInstance();
        }
        return ContactsGroup.getInstance();
    }

    /**
     * Searches postsData users in order by the post's user id. Returns null for a null post (such
     * as a missing referenced post), absent data or no match.
     */
    private NetworkUser getPostOwner(NetworkPost post) {
        if (post != null && postsData != null && postsData.getUsers() != null) {
            for (NetworkUser user : postsData.getUsers()) {
                if (TextUtils.equals(post.getUserId(), user.id)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getPostOwner, matching the post's page id against the pages list.
     */
    private NetworkPage getPostPage(NetworkPost post) {
        if (post != null && postsData != null && postsData.getPages() != null) {
            for (NetworkPage page : postsData.getPages()) {
                if (TextUtils.equals(post.getPageId(), page.getId())) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Returns results if set, else members, else a new empty list, so callers never get null.
     */
    public List<SmartSearchItem> getResults() {
        if (results != null) {
            return results;
        }
        if (members != null) {
            return members;
        }

        return new ArrayList<>();
    }

    @Override
    public void process() {
        if (results != null) {
            final List<GroupAble> ungrouped = new ArrayList<>();
            for (SmartSearchItem item : results) {
                item.process();
                ungrouped.addAll(item.getGroupAbles());
                if (item.post != null) {
                    final SearchPostWithData searchPostWithData = new SearchPostWithData(
                            item.post,
                            getPostOwner(item.post),
                            getGroupFromPostingData(item.post),
                            false,
                            getPostPage(item.post),
                            getPostOwner(item.post.getRefPost()),
                            getPostPage(item.post.getRefPost())
                    );
                    searchPostWithData.process();

                    final NetworkPost refPost = searchPostWithData.getPost().getRefPost();
                    if (refPost != null) {
                        // A referenced post in a group other than contacts, with no group name
                        // yet, gets a GroupAble. Its setGroup writes the resolved group's name and
                        // colour back onto that post.
                        if (!TextUtils.isEmpty(refPost.getGroupId()) && !TextUtils.equals(refPost.getGroupId(), "contacts") && TextUtils.isEmpty(refPost.getGroupName())) {
                            ungrouped.add(new GroupAble() {
                                @Override
                                public String getGroupId() {
                                    return refPost.getGroupId();
                                }

                                @Override
                                public void setGroup(Group group) {
                                    refPost.setGroupName(group.name());
                                    refPost.setGroupColor(group.groupColor());
                                }
                            });
                        }
                        // A missing author name is filled from the local contact with that user
                        // id. With no contact, the post stays unnamed.
                        if (!TextUtils.isEmpty(refPost.getUserId()) && TextUtils.isEmpty(refPost.getUserName())) {
                            Contact contact = ContactInvitationHelper.getContact(refPost.getUserId());
                            if (contact != null) {
                                refPost.setUserName(contact.getName());
                                refPost.setUserAvatar(contact.getAvatarUrl());
                            }
                        }
                    }

                    postResults.add(searchPostWithData);
                }
            }
            // Called once per process(), even with an empty list.
            GroupActions.attachGroups(ungrouped);
        }
        if (members != null) {
            for (SmartSearchItem item : members) {
                item.process();
            }
        }
    }
}
