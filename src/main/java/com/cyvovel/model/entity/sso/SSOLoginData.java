/*
 * Pairs the SSO authorization URL with its login settings.
 */
package com.cyvovel.model.entity.sso;

public class SSOLoginData {

    public String authUrl;
    public SSOLoginDataSettings settings;
}
