package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * Serializable bundle of sign-up values: first and last name, email, password and team name.
 */
public class SignUpData implements Serializable {
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String teamName;
}
