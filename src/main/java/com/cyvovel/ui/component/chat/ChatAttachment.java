package com.cyvovel.ui.component.chat;

import com.cyvovel.model.type.AttachmentType;

/**
 * Holds a chat attachment's state; only key and selected are set here, the rest keep Java defaults
 * until assigned.
 */
public class ChatAttachment {

    protected String title;
    protected String url;
    protected AttachmentType attachmentType;
    protected boolean ready;
    protected boolean pending;

    boolean visible;
    protected String key;
    protected boolean selected;

    public ChatAttachment(String key, boolean selected){
        this.key = key;
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPending() {
        return pending;
    }
}
