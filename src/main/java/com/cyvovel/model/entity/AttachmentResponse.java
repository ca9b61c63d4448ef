/*
 * Immutable holder of an attachment's name, resource id, image id, video folder and mime value.
 */
package com.cyvovel.model.entity;

public class AttachmentResponse {
    public final String name;
    public final String resourceId;
    public final String imageId;
    public final String videoFolder;
    public final String mime;

    public AttachmentResponse(String name, String resourceId, String imageId, String videoFolder) {
        // Delegates to the five-argument constructor with mime set to an empty string, so this
        // path never leaves mime null.
        this(name, resourceId, imageId, videoFolder, "");
    }

    public AttachmentResponse(String name, String resourceId, String imageId, String videoFolder, String mime) {
        this.name = name;
        this.resourceId = resourceId;
        this.imageId = imageId;
        this.videoFolder = videoFolder;
        this.mime = mime;
    }
}
