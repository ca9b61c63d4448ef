/*
 * Describes one list row: an id, a label given as text or as a resource, an icon, and flags for
 * divider, counter, switcher and button. The static factories set only the fields they take and
 * chain into each other, so every other field keeps its Java default, except enabled, which starts
 * true. Instances cross Android component boundaries through Parcelable but carry only a subset of
 * the fields.
 */
package com.cyvovel.model.entity.initialization;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonInitialItem implements Parcelable {
    public int id;
    public int iconResource;
    public int labelResource;
    public String label;
    public boolean withDivider;
    public boolean withCounter;
    public boolean withSwitcher;
    public boolean withButton;
    /**
     * Starts true, so items from any factory or read back from a parcel are enabled unless a
     * caller clears this.
     */
    public boolean enabled = true;
    public int buttonTextResourse;
    public int colorRes;
    public long count;
    public boolean isSingleLabel;

    /**
     * Sets only the id and text label; labelResource and iconResource stay 0.
     */
    public static CommonInitialItem createItem(int id, String label) {
        CommonInitialItem item = new CommonInitialItem();
        item.id = id;
        item.label = label;
        return item;
    }

    /**
     * Builds a label-only row whose id stays 0 and which has no icon. isSingleLabel is not written
     * to the parcel, so the flag is false after a parcel round trip.
     */
    public static CommonInitialItem singleLabelInstanse(int label) {
        CommonInitialItem item = new CommonInitialItem();
        item.labelResource = label;
        item.isSingleLabel = true;
        return item;
    }

    /**
     * Base overload for resource labels, with label left null; the divider and counter overloads
     * below build on it.
     */
    public static CommonInitialItem createItem(int id, int labelResource, int iconResource) {
        CommonInitialItem item = new CommonInitialItem();
        item.id = id;
        item.iconResource = iconResource;
        item.labelResource = labelResource;
        return item;
    }

    /**
     * This text-label variant does not chain to the other factories; it sets all four fields
     * itself.
     */
    public static CommonInitialItem createItem(int id, String label, int iconResource, boolean withDivider) {
        CommonInitialItem item = new CommonInitialItem();
        item.id = id;
        item.iconResource = iconResource;
        item.label = label;
        item.withDivider = withDivider;
        return item;
    }

    public static CommonInitialItem createItem(int id, int labelResource, int iconResource, boolean withDivider) {
        CommonInitialItem item = createItem(id, labelResource, iconResource);
        item.withDivider = withDivider;
        return item;
    }

    /**
     * Chains through the divider overload, so createItem(3, r, i, true, true, 5) yields id 3,
     * withDivider true, withCounter true and count 5.
     */
    public static CommonInitialItem createItem(int id, int labelResource, int iconResource, boolean withDivider, boolean withCounter, long count) {
        CommonInitialItem item = createItem(id, labelResource, iconResource, withDivider);
        item.withCounter = withCounter;
        item.count = count;
        return item;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    /**
     * Only id, labelResource, iconResource, withDivider and label cross the parcel. The counter,
     * switcher and button flags, colorRes and count come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.labelResource);
        dest.writeInt(this.iconResource);
        dest.writeByte(this.withDivider ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
    }

    public CommonInitialItem() {
    }

    /**
     * Reads must follow writeToParcel exactly: three ints, one byte for withDivider, then label.
     */
    private CommonInitialItem(Parcel in) {
        this.id = in.readInt();
        this.labelResource = in.readInt();
        this.iconResource = in.readInt();
        this.withDivider = in.readByte() != 0;
        this.label = in.readString();
    }

    /**
     * Parcelable needs this creator; createFromParcel hands off to the private Parcel constructor.
     */
    public static final Creator<CommonInitialItem> CREATOR = new Creator<CommonInitialItem>() {
        public CommonInitialItem createFromParcel(Parcel source) {
            return new CommonInitialItem(source);
        }

        public CommonInitialItem[] newArray(int size) {
            return new CommonInitialItem[size];
        }
    };
}
