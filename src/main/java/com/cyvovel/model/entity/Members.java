/*
 * Holds group members in a list that starts empty, and runs process on every member in order.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;

import unnamed.Processor;

public class Members implements Processor {

	public ArrayList<GroupMember> members = new ArrayList<GroupMember>();

	@Override
	public void process() {
		for (GroupMember member : members) {
			member.process();
		}
	}
}
