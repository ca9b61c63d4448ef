package com.cyvovel.model.entity.search;

import android.text.TextUtils;

import com.cyvovel.model.links.HalBase;

import unnamed.Processor;

public class SearchUser extends HalBase implements Processor {
    public String id;
    public String name;
    public String currentCity;
    public String company;
    public String college;
    public String highSchool;

    public String info;
    public String avatar;

    /**
     * Sets the avatar from the links and returns the first non-empty of
     * current city, company, college and high school, or an empty string.
     */
    public String getInfoText() {
        // Reads _links.avatar directly, so process() needs the links and avatar present or it
        // throws NullPointerException.
        avatar = this._links.avatar.href;

        if (!TextUtils.isEmpty(currentCity)) {
            return currentCity;
        }

        if (!TextUtils.isEmpty(company)) {
            return company;
        }

        if (!TextUtils.isEmpty(college)) {
            return college;
        }

        if (!TextUtils.isEmpty(highSchool)) {
            return highSchool;
        }

        return "";
    }

    /**
     * Also sets avatar as a side effect of getInfoText.
     */
    @Override
    public void process() {
        info = getInfoText();
    }
}
