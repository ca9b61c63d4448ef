/*
 * Holds an email and whether it still needs registration.
 */
package com.cyvovel.model.entity;

public class InvitationData {
	public String email;
	public boolean needRegister;
}
