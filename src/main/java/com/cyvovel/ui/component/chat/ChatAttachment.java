/*
 * Holds one chat attachment's state: title, url, type, a key, and ready, pending, visible and
 * selected flags, with accessors for some of them. Two accessors read other fields, so any write
 * to url or pending also changes what getThreadId and hasCountdown return.
 */
package com.cyvovel.ui.component.chat;

import com.cyvovel.model.type.AttachmentType;

public class ChatAttachment {

    protected String title;
    protected String url;
    protected AttachmentType attachmentType;
    protected boolean ready;
    protected boolean pending;

    boolean visible;
    protected String key;
    protected boolean selected;

    /**
     * Only key and selected are set here; title, url and type stay null and the other flags false
     * until a setter or code with field access assigns them.
     */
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

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** The message the attachment came with. */
    public String messageId;

    /** The thread id is kept in url (see PhotoPreviewPopup.enqueueMessage). */
    public String getThreadId() {
        return url;
    }

    /** A pending (expiring) attachment counts down once shown. */
    public boolean hasCountdown() {
        return pending;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
