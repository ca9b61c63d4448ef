/*
 * One chat candidate that may carry a contact, a user, a group or a team. process prepares each
 * part that is present and parses the type string into candidateType.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.type.CandidateType;
import com.cyvovel.util.TeamColorHelper;

import unnamed.Processor;

public class ChatCandidate implements Processor {
    public String type;
    public CandidateType.EnumType candidateType;
    public Contact contact;
    public User user;
    public GroupSearchData group;
    public NetworkGroup team;

    @Override
    public void process() {
        if(contact != null) {
            contact.process();
        }
        // A user with no parsed contact gets a fresh one, filled from that user below.
        if (user != null && contact == null) {
            contact = new Contact();
        }
        if(group != null) {
            group.process();
        }
        if (user != null) {
            user.process();
            // User data wins here: setUser overwrites the contact's id, name and avatar, so a
            // parsed contact that comes with a user ends up describing that user.
            if (contact != null) {
                contact.setUser(user);
            } else {
                contact = new Contact();
                contact.setUser(user);
            }
        }
        if (team != null) {
            team.process();
            // These are set after team.process, so they stand whatever process left there, and
            // every team gets the same shared color.
            team.groupColor = TeamColorHelper.getTeamColor();
            team.isTeam = true;
        }
        // A null or empty type leaves candidateType unchanged.
        if (!TextUtils.isEmpty(type)) {
            candidateType = CandidateType.getEnum(type);
        }
    }
}
