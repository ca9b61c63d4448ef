/*
 * Shared base for picked media entries, holding an id, path, MIME type, thumbnail size, date, an
 * optional edit session and an expiry time. The edit session decides which path is used: when its
 * label is non-empty, getActualPath and getFileUrl use that label instead of the stored path.
 * Equality and hashing rely on the path alone. Subclasses supply getType and their own parcel
 * format.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.graphics.Point;
import android.text.TextUtils;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.ui.component.filters.FilterInfo;

public abstract class AbstractMedia implements MediaEntry {
    private static final String FILE_PREFIX_TEMPLATE = "file://%s";
    /**
     * Subclasses built from remote records set this to false, which drops the file prefix in
     * getFileUrl for unedited entries.
     */
    protected boolean isLocal = true;
    private long id;
    /**
     * Starts empty, and setPath refuses null, so equals and hashCode never meet a null path.
     */
    private String path = "";
    private String mimeType;
    private Point thumbnailSize;
    private long dateAdded;
    private FilterInfo editSession;
    private long expireTime;

    @Override
    public void setMimeType(String type) {
        this.mimeType = type;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public abstract MediaType getType();

    /**
     * Returns null here; ImageEntry overrides this method and setSize to keep a real size.
     */
    @Override
    public ImageSize getSize() {
        return null;
    }

    @Override
    public String getFilePath() {
        return path;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setPath(String path) {
        // Every subclass constructor that takes a path goes through here, so a null or empty path
        // makes construction fail with IllegalArgumentException.
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("Empty media path");
        }
        this.path = path;
    }

    @Override
    public void setThumbnailSize(Point size) {
        this.thumbnailSize = size;
    }

    @Override
    public Point getThumbnailSize() {
        return thumbnailSize;
    }

    @Override
    public void setSize(ImageSize size) {
        // by default do nothing
    }

    @Override
    public long getDate() {
        return dateAdded;
    }

    @Override
    public void setDate(long date) {
        this.dateAdded = date;
    }

    @Override
    public void setEditSession(FilterInfo object) {
        this.editSession = object;
    }

    @Override
    public boolean isEdited() {
        // An edit session counts only when its label is non-empty; a session with an empty label
        // leaves the original file in use.
        return editSession != null && !TextUtils.isEmpty(editSession.getLabel());
    }

    @Override
    public String getCaption() {
        if (editSession != null) {
            return editSession.getName();
        } else {
            return null;
        }
    }

    @Override
    public String getFileUrl() {
        return isLocal() || (editSession != null && !TextUtils.isEmpty(editSession.getLabel()))
                ? String.format(FILE_PREFIX_TEMPLATE, getActualPath())
                : getActualPath();
    }

    @Override
    public String getActualPath() {
        return editSession == null || TextUtils.isEmpty(editSession.getLabel()) ? getFilePath() : editSession.getLabel();
    }

    @Override
    public FilterInfo getEditSession() {
        return editSession;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void setExpireTime(long expiredTime) {
        expireTime = expiredTime;
    }

    @Override
    public boolean isDisappearing() {
        // Zero, the initial value, means the entry has no expiry.
        return getExpireTime() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AbstractMedia)) return false;

        AbstractMedia media = (AbstractMedia) o;
        // Matches any AbstractMedia subclass with the same path, whatever its media type.
        return getFilePath().equals(media.getFilePath());
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so equal objects always have equal hashes.
        return getFilePath().hashCode();
    }
}
