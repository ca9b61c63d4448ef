/*
 * Holds one list row: a view type from the enum plus an optional invitation and contact. The
 * type-only constructor leaves invitation null, and neither constructor sets contact, which
 * callers assign directly.
 */
package com.cyvovel.model.viewModel;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.Invitation;

public class ViewContactInvitation {
    public enum ViewType { CONTACTS_LABEL_INVITATIONS, CONTACTS_LABEL_SUGGESTIONS, CONTACT_REQUEST_INVITATION,
        CONTACT_SUGGESTION_INVITATION, CONTACT_MEMBER_APPLICATION}
    public ViewType viewType;
    public Invitation invitation;
    public Contact contact;

    public ViewContactInvitation(ViewType type, Invitation invite){
        viewType = type;
        invitation = invite;
    }

    public ViewContactInvitation(ViewType type){
        viewType = type;
    }

}
