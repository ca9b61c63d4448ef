package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the stock avatars a new group may use.
 */
public class PredefinedGroupAvatars {
    public List<String> avatars = new ArrayList<>();
}
