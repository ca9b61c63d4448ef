/*
 * Carries SSO profile fields; getName joins first and last name with one space, printing "null"
 * for a missing part.
 */
package com.cyvovel.model.entity.sso;

public class SSOAccountResponseSettings {

    public String email;
    public String firstName;
    public String lastName;
    public String provider;

    public String getName() {
        return String.format("%s %s", firstName, lastName);
    }
}
