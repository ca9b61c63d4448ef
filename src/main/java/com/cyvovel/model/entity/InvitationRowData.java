/*
 * Wraps a phone contact with a selection flag for list rows; fromContacts builds one row per
 * contact in input order, each starting unchecked.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhoneContact;

public class InvitationRowData {
	public PhoneContact data;
	public boolean checked;

	public InvitationRowData(PhoneContact data) {
		this.data = data;
	}

	public static List<InvitationRowData> fromContacts(List<PhoneContact> contacts) {
		ArrayList<InvitationRowData> rowDatas = new ArrayList<>();
		for (PhoneContact contact : contacts) {
			rowDatas.add(new InvitationRowData(contact));
		}
		return rowDatas;
	}
}
