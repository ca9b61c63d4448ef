/*
 * Contract for a picked media item: identity, path, MIME type, size, type, optional edit session,
 * thumbnail size, date and expiry. It extends Parcelable so entries can pass through Intents and
 * Bundles.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.graphics.Point;
import android.os.Parcelable;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.ui.component.filters.FilterInfo;

public interface MediaEntry extends Parcelable {
    long EXPIRE_TIME_DEFAULT = 86400L;

    long getId();

    String getFilePath();

    String getMimeType();

    ImageSize getSize();

    MediaType getType();

    String getFileUrl();

    void setId(long id);

    void setPath(String path);

    void setMimeType(String mimeType);

    void setSize(ImageSize size);

    void setDate(long date);

    void setEditSession(FilterInfo editSession);

    void setThumbnailSize(Point size);

    Point getThumbnailSize();

    long getDate();

    boolean isEdited();

    String getCaption();

    String getActualPath();

    FilterInfo getEditSession();

    boolean isLocal();

    /**
     * In AbstractMedia this is true whenever the expire time is nonzero.
     */
    boolean isDisappearing();

    void setExpireTime(long expireTime);

    long getExpireTime();
}
