/*
 * Holds an SSO account reply: two package-private disabled flags plus the user's settings.
 */
package com.cyvovel.model.entity.sso;

public class SSOAccountResponse {

    boolean disabledTeam;
    boolean disabledUser;
    public SSOAccountResponseSettings settings;
}
