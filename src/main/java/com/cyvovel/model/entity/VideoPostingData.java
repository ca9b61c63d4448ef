/*
 * Carries the result of preparing a video upload. The public constructor fills the upload details,
 * while the three factories build results with only the status flags set. A failed result also has
 * cancelled set, so a check of cancelled alone matches both cancelled and failed results.
 */
package com.cyvovel.model.entity;

public class VideoPostingData {
    public boolean cancelled;
    public boolean storageLimitReached;
    public boolean failed;

    public String videoId;
    public String uploadFolder;
    public String filename;
    public String mime;

    private VideoPostingData(boolean cancelled, boolean storageLimitReached, boolean failed) {
        this.cancelled = cancelled;
        this.storageLimitReached = storageLimitReached;
        this.failed = failed;
    }

    public VideoPostingData(String videoId, String uploadFolder, String filename, String mime) {
        this.videoId = videoId;
        this.uploadFolder = uploadFolder;
        this.filename = filename;
        this.mime = mime;
    }

    public static VideoPostingData cancelled() {
        return new VideoPostingData(true, false, false);
    }

    public static VideoPostingData limitReached() {
        return new VideoPostingData(false, true, false);
    }
    public static VideoPostingData failed() {
        return new VideoPostingData(true, false, true);
    }
}
