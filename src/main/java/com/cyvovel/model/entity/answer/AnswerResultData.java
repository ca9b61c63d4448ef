/*
 * Reports the outcome of loading answers: the posts to show, plus flags for offline, missing,
 * error and cancelled, and whether the list should scroll to the bottom. Every constructor funnels
 * into the six-argument one, so the field initializer is always overwritten.
 */
package com.cyvovel.model.entity.answer;

import com.cyvovel.model.viewModel.ViewPost;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultData {
    public List<ViewPost> viewPosts = new ArrayList<>(0);
    public boolean isOffline;
    public boolean isNotExist;
    public boolean isError;
    public boolean needScrollToBottom;
    public boolean cancelled;

    public AnswerResultData(List<ViewPost> post, boolean needScrollToBottom) {
        this(post, false, false, false, false, needScrollToBottom);
    }

    /**
     * The cancelled result carries a null post list, so callers must check cancelled before
     * reading viewPosts.
     */
    public static AnswerResultData createCancelled() {
        return new AnswerResultData(null, false, false, false, true, false);
    }

    public AnswerResultData(boolean isOffline, boolean isNotExist, boolean isError) {
        this(new ArrayList<>(0), isOffline, isNotExist, isError, false, false);
    }

    public AnswerResultData(List<ViewPost> viewPosts, boolean isOffline, boolean isNotExist, boolean isError, boolean cancelled, boolean needScrollToBottom) {
        this.viewPosts = viewPosts;
        this.isOffline = isOffline;
        this.isNotExist = isNotExist;
        this.isError = isError;
        this.cancelled =cancelled;
        this.needScrollToBottom = needScrollToBottom;
    }
}
