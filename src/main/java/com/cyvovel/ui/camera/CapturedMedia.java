/*
 * Describes one captured photo or video and passes it between Android components as a Parcelable.
 * It holds the file, rotation, duration, mirroring, an optional filter and an optional feature.
 * The filter is not flattened into the parcel: it is handed to TransientObjectStore, and only the
 * returned string is written.
 */
package com.cyvovel.ui.camera;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvovel.model.type.ContentFeature;
import com.cyvovel.ui.component.filters.FilterInfo;

import java.io.File;

import unnamed.TransientObjectStore;

public class CapturedMedia implements Parcelable {

    public static final Creator<CapturedMedia> CREATOR = new CapturedMediaCreator();

    public boolean temporary;
    public int rotation;
    public int duration;
    public FilterInfo filter;
    public File file;
    public boolean mirrored;
    public ContentFeature feature;

    public CapturedMedia() {
    }

    public String getActualPath() {
        // A non-empty filter label takes precedence over the file path; with no label, file must
        // be non-null or this throws NullPointerException.
        return filter != null && !TextUtils.isEmpty(filter.getLabel()) ? filter.getLabel() : file.getPath();
    }

    public long getExpireTime() {
        // Returns 86400 for temporary media and 0 otherwise.
        return temporary ? 86400 : 0;
    }

    public ContentFeature getContentFeature() {
        return feature;
    }

    public boolean isEdited() {
        return filter != null && !TextUtils.isEmpty(filter.getLabel());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the reading constructor exactly, field by field.
        parcel.writeByte((byte) (temporary ? 1 : 0));
        parcel.writeInt(rotation);
        parcel.writeInt(duration);
        parcel.writeString(TransientObjectStore.put(filter));
        parcel.writeString(file != null ? file.getAbsolutePath() : null);
        if (feature != null) {
            // Only the ordinal is stored, with -1 meaning no feature, so reordering ContentFeature
            // constants changes what an existing parcel reads back.
            parcel.writeInt(feature.ordinal());
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeByte((byte) (mirrored ? 1 : 0));
    }

    protected CapturedMedia(Parcel in) {
        temporary = in.readByte() != 0;
        rotation = in.readInt();
        duration = in.readInt();
        filter = (FilterInfo) TransientObjectStore.take(in.readString());
        String path = in.readString();
        file = path != null ? new File(path) : null;

        int featureOrdinal = in.readInt();
        if (featureOrdinal >= 0) {
            feature = ContentFeature.values()[featureOrdinal];
        }

        mirrored = in.readByte() != 0;
    }
}
