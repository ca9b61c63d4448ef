/*
 * Nested profile payload that Profile copies into its own fields; process fills descriptionPlain,
 * processes the favorite public group and then runs the parent User processing.
 */
package com.cyvovel.model.entity.profile;

import com.cyvovel.model.entity.GroupDescription;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.UserStatus;

import java.io.Serializable;

import unnamed.Processor;

public class PublicProfileData extends User implements Serializable, Processor {
    public String currentCity;
    public String job;
    public String company;
    public String college;
    public String highSchool;
    public String relationshipStatus;
    public String interests;
    public boolean hasSpecialProfile;
    public GroupDescription groupDescription;
    public String text;
    public GroupSearchData favoritePublicGroup;
    public UserStatus status;
    public String email;
    public String phone;

    @Override
    public void process() {
        // The group description's plain text is preferred; without one the raw text field is used,
        // which may be null.
        if (groupDescription != null) {
            descriptionPlain = groupDescription.textPlain;
        } else {
            descriptionPlain = text;
        }
        if (favoritePublicGroup != null) {
            favoritePublicGroup.process();
        }
        // Parent processing runs after the description is set.
        super.process();
    }

}
