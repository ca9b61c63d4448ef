/*
 * Generic file entry for the picker, holding a display size, a name and an extension. An entry
 * comes either from a local path, where the size and name are read from the file, or from a stored
 * Document, which supplies them directly and marks the entry remote. The parcel carries both the
 * numeric and the text size.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.sqlite.model.Document;

import java.io.File;

import unnamed.MediaCacheUtils;

public class DocumentEntry extends AbstractMedia implements Parcelable {

    private String size;
    private String extension;
    private String name;
    public String fileId;
    private long longSize;

    public DocumentEntry(String path) {
        setPath(path);
        File file = new File(path);
        // File.length returns 0 for a missing file, so longSize is then 0 and no exception is
        // thrown.
        longSize = file.length();
        size = MediaCacheUtils.formatSize(file.length());
        // The result is read as name then extension, so splitFileName must return at least two
        // elements.
        String[] s = MediaCacheUtils.splitFileName(file.getName());
        name = s[0];
        extension = s[1];
    }

    public DocumentEntry() {

    }

    @Override
    public MediaType getType() {
        return MediaType.FILE;
    }

    public String getFileSize() {
        return size;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public DocumentEntry(Document file) {
        // longSize is not set here and stays 0; only the size string from the Document is kept.
        this.isLocal = false;
        this.size = file.size();
        this.name = file.name();
        this.fileId = file.id();
        this.extension = file.extension();
        setPath(file.url());
    }

    public long longSize() {
        return longSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: longSize, size, extension, name, path,
        // fileId.
        dest.writeLong(this.longSize);
        dest.writeString(this.size);
        dest.writeString(this.extension);
        dest.writeString(this.name);
        dest.writeString(getFilePath());
        dest.writeString(this.fileId);
    }

    protected DocumentEntry(Parcel in) {
        this.longSize = in.readLong();
        this.size = in.readString();
        this.extension = in.readString();
        this.name = in.readString();
        // setPath throws if the path read from the parcel is null or empty.
        setPath(in.readString());
        this.fileId = in.readString();
    }

    public static final Creator<DocumentEntry> CREATOR = new Creator<DocumentEntry>() {
        @Override
        public DocumentEntry createFromParcel(Parcel in) {
            return new DocumentEntry(in);
        }

        @Override
        public DocumentEntry[] newArray(int size) {
            return new DocumentEntry[size];
        }
    };
}
