package com.cyvovel.model.entity.multilogin;

import com.cyvovel.model.entity.Team;

/**
 * Used to wrap basic team and invitation information
 */
public class TeamInvitationData {
    /**
     * Invitation identifier
     */
    public String invitationId;
    /**
     * Team entity {@link Team}
     */
    public Team team;
    /**
     * Email
     */
    public String email;
    /**
     * Whether multiaccount invitation
     */
    public boolean multiaccount;
}
