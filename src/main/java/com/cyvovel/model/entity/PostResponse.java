package com.cyvovel.model.entity;

import com.cyvovel.model.entity.post.NetworkPost;

import unnamed.Processor;

/**
 * Wraps a single post and forwards process to it, skipping a missing post.
 */
public class PostResponse implements Processor {
    public NetworkPost post;

    @Override
    public void process() {
        if (post != null) {
            post.process();
        }
    }
}
