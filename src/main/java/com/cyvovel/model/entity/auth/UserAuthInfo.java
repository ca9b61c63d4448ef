/*
 * Carries the login response: tokens, expiry, account flags, the user, the team and the CDN cookie
 * parameters.
 */
package com.cyvovel.model.entity.auth;

import com.cyvovel.model.entity.Team;
import com.cyvovel.model.entity.UserInfo;

import java.io.Serializable;

import unnamed.Processor;

public class UserAuthInfo implements Serializable, Processor {

    public UserInfo user;
    public Team team;

    public String accessToken;
    public String refreshToken;
    public boolean needTosAccepted;
    public long expires;
    public boolean block;
    public boolean reset;
    public boolean multipleAccounts;
    public CdnAccessParams cdnAccessParams;

    /**
     * The team is processed before the user because the user receives the team and the
     * multipleAccounts flag before its own process runs. A null team or user is skipped.
     */
    @Override
    public void process() {
        if (team != null) {
            team.process();
        }
        if (user != null) {
            user.team = team;
            user.multipleAccounts = multipleAccounts;
            user.process();

        }
    }
}
