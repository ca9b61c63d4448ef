/*
 * Attachment metadata with HAL links; aType holds the raw type string that AttachmentChat parses.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

public class Attachment extends HalBase {
    public String fileObjectId;
    public String fileName;
    public float duration;
    public String aType;
    public String postId;
    public boolean animated;
}
