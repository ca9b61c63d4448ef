/*
 * Candidate list wrapper whose process runs process on each ChatCandidate; an empty list does
 * nothing.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class ChatCandidates implements Processor {
    public List<ChatCandidate> candidates = new ArrayList<>();

    @Override
    public void process() {
        for (ChatCandidate candidate : candidates) {
            candidate.process();
        }
    }
}
