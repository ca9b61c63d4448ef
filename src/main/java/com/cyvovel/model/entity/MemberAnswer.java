package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * An applicant's answer to one of the group's join questions.
 */
public class MemberAnswer implements Serializable {
    public String question;
    public String answer;
}
