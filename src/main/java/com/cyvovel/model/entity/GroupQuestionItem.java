package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * One join question of a group with the member's answer.
 */
public class GroupQuestionItem implements Serializable {
    public String question;
    public String answer;

    public GroupQuestionItem() {
    }

    public GroupQuestionItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
