package com.cyvovel.model.entity.multilogin;

import com.cyvovel.model.entity.Team;
import com.cyvovel.model.entity.User;

/**
 * Connection model between logged {@link User} and {@link Team}
 */
public class UserWithTeam {
    /**
     * User entity {@link User}
     */
    public User user;
    /**
     * Team entity {@link Team}
     */
    public Team team;

    /**
     * Leaves user and team null; both must be set before the pair is read.
     */
    public UserWithTeam() {

    }

    /**
     * Argument order is user first, then team.
     */
    public UserWithTeam(User user, Team team) {
        this.team = team;
        this.user = user;
    }

}
