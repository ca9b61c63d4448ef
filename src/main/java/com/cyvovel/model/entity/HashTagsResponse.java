/*
 * Wraps hashtags; getTagPack returns a new empty list instead of a null field.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

public class HashTagsResponse {
    public List<HashTag> hashtags = new ArrayList<>();

    public List<HashTag> getTagPack() {
        return hashtags == null ? new ArrayList<>() : hashtags;
    }
}
