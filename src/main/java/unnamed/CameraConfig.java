package unnamed;

import android.util.Pair;

/**
 * Settings a CameraController opens the camera with. Built once through Builder and read-only
 * afterwards; a size, duration or bitrate of 0 (or a null size) means "leave the camera default".
 */
public final class CameraConfig {

    /** The flash modes CameraController.setFlashMode understands, as stored in AppPreferences. */
    public static final String FLASH_OFF = "flash_off";
    public static final String FLASH_ON = "flash_on";
    public static final String FLASH_AUTO = "flash_auto";
    public static final String FLASH_TORCH = "flash_torch";

    private final Pair<Integer, Integer> pictureSize;
    private final Pair<Integer, Integer> previewSize;
    private final int width;
    private final long interval;
    private final long maxDuration;
    private final int frameRate;
    private final int videoBitrate;
    private final int videoQuality;
    private final boolean autoFocus;
    private final boolean mirror;
    private final String flashMode;
    private final int rotation;
    private final boolean frontCamera;

    private CameraConfig(Builder builder) {
        pictureSize = builder.pictureSize;
        previewSize = builder.previewSize;
        width = builder.width;
        interval = builder.interval;
        maxDuration = builder.maxDuration;
        frameRate = builder.frameRate;
        videoBitrate = builder.videoBitrate;
        videoQuality = builder.videoQuality;
        autoFocus = builder.autoFocus;
        mirror = builder.mirror;
        flashMode = builder.flashMode;
        rotation = builder.rotation;
        frontCamera = builder.frontCamera;
    }

    /** Wanted picture size as (width, height); null picks the largest the camera offers. */
    public Pair<Integer, Integer> getPictureSize() {
        return pictureSize;
    }

    /** Wanted preview size as (width, height); null picks one matching the picture aspect. */
    public Pair<Integer, Integer> getPreviewSize() {
        return previewSize;
    }

    /** Width of the produced media in pixels, 0 for the camera's own width. */
    public int getWidth() {
        return width;
    }

    /** Milliseconds between captured frames, for callers that sample the preview. */
    public long getInterval() {
        return interval;
    }

    /** Longest video recording in milliseconds; 0 records until stopRecording. */
    public long getMaxDuration() {
        return maxDuration;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /** Video bitrate in bits per second; 0 keeps the CamcorderProfile's own. */
    public int getVideoBitrate() {
        return videoBitrate;
    }

    /** A CamcorderProfile quality constant (QUALITY_LOW is 0, QUALITY_HIGH is 1, ...). */
    public int getVideoQuality() {
        return videoQuality;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    /** Whether the front camera image is shown mirrored, as in a mirror. */
    public boolean isMirror() {
        return mirror;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /** Extra rotation in degrees added to the recorded media. */
    public int getRotation() {
        return rotation;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** A builder starting from this config, to change a few settings. */
    public Builder toBuilder() {
        Builder b = new Builder();
        b.pictureSize = pictureSize;
        b.previewSize = previewSize;
        b.width = width;
        b.interval = interval;
        b.maxDuration = maxDuration;
        b.frameRate = frameRate;
        b.videoBitrate = videoBitrate;
        b.videoQuality = videoQuality;
        b.autoFocus = autoFocus;
        b.mirror = mirror;
        b.flashMode = flashMode;
        b.rotation = rotation;
        b.frontCamera = frontCamera;
        return b;
    }

    /**
     * Defaults: back camera, flash off, auto focus on, high video quality, every size, duration
     * and bitrate left to the camera.
     */
    public static final class Builder {
        private Pair<Integer, Integer> pictureSize;
        private Pair<Integer, Integer> previewSize;
        private int width;
        private long interval;
        private long maxDuration;
        private int frameRate;
        private int videoBitrate;
        private int videoQuality = 1;
        private boolean autoFocus = true;
        private boolean mirror;
        private String flashMode = FLASH_OFF;
        private int rotation;
        private boolean frontCamera;

        public Builder setPictureSize(Pair<Integer, Integer> size) {
            pictureSize = size;
            return this;
        }

        public Builder setPreviewSize(Pair<Integer, Integer> size) {
            previewSize = size;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setInterval(long intervalMillis) {
            interval = intervalMillis;
            return this;
        }

        public Builder setMaxDuration(long maxDurationMillis) {
            maxDuration = maxDurationMillis;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            videoBitrate = bitrate;
            return this;
        }

        /** Same as setVideoBitrate. */
        public Builder setBitrate(int bitrate) {
            return setVideoBitrate(bitrate);
        }

        public Builder setVideoQuality(int quality) {
            videoQuality = quality;
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public Builder setMirror(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        /** One of the FLASH_ constants; null means flash off. */
        public Builder setFlashMode(String mode) {
            flashMode = mode == null ? FLASH_OFF : mode;
            return this;
        }

        public Builder setRotation(int degrees) {
            rotation = degrees;
            return this;
        }

        public Builder setFrontCamera(boolean front) {
            frontCamera = front;
            return this;
        }

        public CameraConfig build() {
            return new CameraConfig(this);
        }
    }
}
