/*
 * Wraps a list of comments, and process lets each comment flatten its own nested data; a null list
 * is skipped.
 */
package com.cyvovel.model.entity.answer;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Comments implements Processor {

    private List<NetworkComment> feed = new ArrayList<>(0);

    public List<NetworkComment> getComments() {
        return feed;
    }
    @Override
    public void process() {
        if (feed != null) {
            for (NetworkComment comment : feed) {
                comment.process();
            }
        }
    }
}
