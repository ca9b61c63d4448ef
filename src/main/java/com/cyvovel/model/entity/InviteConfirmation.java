/*
 * Carries a confirmed contact and passes process on to it when one is present.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import unnamed.Processor;

public class InviteConfirmation extends HalBase implements Processor {

	public Contact contact;

	@Override
	public void process() {
		if (contact != null) {
			contact.process();
		}
	}
}
