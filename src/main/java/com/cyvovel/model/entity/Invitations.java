/*
 * Holds a list of invitations, runs process on each, and filters them down to the contact kinds.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Invitations implements Processor {

	public List<Invitation> contacts;

	/**
	 * Returns a new list, empty when contacts is null; types are only meaningful after process has
	 * mapped each invitation's text.
	 */
	public List<Invitation> getContactInvitations() {
		List<Invitation> invitations = new ArrayList<>();
		if (contacts == null) {
			return invitations;
		}
		for (Invitation invitation : contacts) {
			if (invitation.type == Invitation.InvitationType.CONTACT_INVITATION
					|| invitation.type == Invitation.InvitationType.CONTACT_SUGGESTION) {
				invitations.add(invitation);
			}
		}
		return invitations;
	}

	@Override
	public void process() {
		if (contacts != null) {
			for (Invitation invitation : contacts) {
				invitation.process();
			}
		}
	}
}
