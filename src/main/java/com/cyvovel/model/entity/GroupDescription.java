package com.cyvovel.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member's description in a group: free text plus answers to the group's join questions.
 */
public class GroupDescription implements Serializable {
    public String textPlain;
    public List<GroupQuestionItem> answers = new ArrayList<>();

    public GroupDescription() {
    }
}
