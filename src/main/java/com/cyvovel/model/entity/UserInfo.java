/*
 * Extends the base user info with team, subscription and role data. process() runs the base
 * processing, processes the team when present and turns the superRole string into role. The
 * permission checks combine role with the billing, namelogo and inherited invite flags. The team
 * getters read straight from team, so they expect team to be set.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.subscription.SubscriptionStatus;
import com.cyvovel.model.type.GroupRoleType;

public class UserInfo extends BaseUserInfo {
    public boolean billing;
    public boolean multipleAccounts;
    public boolean namelogo;
    public Team team;
    public SubscriptionStatus subscriptionStatus;

    public GroupRoleType role;
    public String superRole;


    /**
     * Maps the string through GroupRoleType.getEnum; the field superRole itself is not changed.
     */
    private void setRole(String superRole) {
        this.role = GroupRoleType.getEnum(superRole);
    }


    public boolean isSuperMember() {
        // Owners and admins both count as super members.
        return this.role == GroupRoleType.OWNER || this.role == GroupRoleType.ADMIN;
    }

    public boolean isAdmin() {
        return this.role == GroupRoleType.ADMIN;
    }

    public String getTeamId() {
        return this.team.id;
    }

    public String getTeamInitials() {
        return this.team.initials;
    }

    public String getTeamLogo() {
        return this.team.logo;
    }

    public String getTeamName() {
        return this.team.name;
    }

    public String getTeamPlan() {
        return this.team.plan;
    }

    public boolean groupsDisabled() {
        return this.team.groupsDisabled;
    }

    public boolean hasEditTeamPermissions() {
        // Since && binds tighter than ||, an owner always passes, and an admin passes only when
        // namelogo is true.
        return this.role == GroupRoleType.OWNER ||
          this.isSuperMember() && this.namelogo;
    }

    public boolean hasBillingPermissions() {
        // Same pattern with billing: owner, or admin with billing set.
        return this.role == GroupRoleType.OWNER ||
          this.isSuperMember() && this.billing;
    }

    @Override
    public void process() {
        super.process();
        if(team != null) {
            team.process();
        }
        setRole(superRole);
    }

    @Override
    public String getTeamUrlId() {
        return this.team.urlId;
    }

    @Override
    public int getTeamColor() {
        return this.team.teamColor;
    }

    public boolean hasInviteMemberPermissions(){
        // canInviteMembers is inherited; owners pass regardless of it.
        return this.role == GroupRoleType.OWNER || this.canInviteMembers;
    }

    public void updateTeamSetting(UserInfo  userInfo) {
        // Copies team, access and invite settings and the account flag. role is recomputed from
        // the other object's superRole, while this object's superRole keeps its value, and
        // process() derives role from that field.
        this.team = userInfo.team;
        this.accessType = userInfo.accessType;
        this.canInviteMembers = userInfo.canInviteMembers;
        this.canInviteGuests = userInfo.canInviteGuests;
        this.multipleAccounts = userInfo.multipleAccounts;
        this.setRole(userInfo.superRole);
    }
}
