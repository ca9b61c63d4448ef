/*
 * Two string settings for SSO login, kept as plain public fields.
 */
package com.cyvovel.model.entity.sso;

public class SSOLoginDataSettings {

    public String googleHD;
    public String privider;
}
