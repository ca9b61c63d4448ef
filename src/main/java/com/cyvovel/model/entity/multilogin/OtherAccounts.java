package com.cyvovel.model.entity.multilogin;

import java.util.List;

/**
 * Used to wrap other logged in accounts data
 */
public class OtherAccounts {
    /**
     * Users with teams entities {@link UserWithTeam}}
     */
    public List<UserWithTeam> usersWithTeams;
}
