/*
 * Parcelable bundle that describes an image to upload for a group. It holds the image path,
 * whether the image is a user avatar or a cover image, and the cropped rectangle size.
 */
package com.cyvovel.model.entity.avatarUploading;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadingData implements Parcelable {

	public static final Creator<UploadingData> CREATOR = new Parcelable.Creator<UploadingData>() {
		public UploadingData createFromParcel(Parcel in) {
			return new UploadingData(in);
		}

		public UploadingData[] newArray(int size) {
			return new UploadingData[size];
		}
	};
	public String groupId;
	public String groupName;
	public String imagePath;
	public ImageType type;
	public int croppedRectWidth;
	public int croppedRectHeight;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(groupName);
		dest.writeString(imagePath);
		// The enum is written as its ordinal, so reordering the ImageType constants changes how
		// parcelled data reads back. type must be non-null here.
		dest.writeInt(type.ordinal());
		dest.writeInt(croppedRectWidth);
		dest.writeInt(croppedRectHeight);
	}

	public UploadingData() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel wrote them. Changing one side without the
	 * other misreads every later field.
	 */
	private UploadingData(Parcel in) {
		groupId = in.readString();
		groupName = in.readString();
		imagePath = in.readString();
		type = ImageType.values()[in.readInt()];
		croppedRectWidth = in.readInt();
		croppedRectHeight = in.readInt();
	}


	public enum ImageType {
		USER_AVATAR,
		USER_COVER_IMAGE
	}
}
