/*
 * Wraps a list of Invitation objects; process runs each one's process and skips the loop when the
 * list is null.
 */
package com.cyvovel.model.entity;

import java.util.List;

import unnamed.Processor;

public class Applications implements Processor {
    public List<Invitation> applications;

    @Override
    public void process() {
        if (applications != null) {
            for (Invitation invitation : applications) {
                invitation.process();
            }
        }
    }
}
