/*
 * One of four factories creates each deletion, one per target kind, and getServerResponse picks
 * the PostApi delete call for that target. Only group and event deletions pass the pending flag on
 * to the server. A parcel holds the id, the parent id, the target ordinal and the pending flag in
 * that order, and the reading constructor takes them back in the same order.
 */
package com.cyvovel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.editing.EditingDataType;

import unnamed.ApiResponse;
import unnamed.PostApi;

/**
 * Pending deletion of a post; parentId is the group, private thread, page or event that holds it.
 * The post leaves the local store at once, and the request is repeated until the server answers.
 */
public class DeletingData extends EditingData {

    public static final Parcelable.Creator<DeletingData> CREATOR = new Parcelable.Creator<DeletingData>() {
        public DeletingData createFromParcel(Parcel in) {
            return new DeletingData(in);
        }

        public DeletingData[] newArray(int size) {
            return new DeletingData[size];
        }
    };

    /**
     * Targets are parceled by ordinal, so reordering or inserting values changes what stored
     * parcels decode to.
     */
    public enum Target {
        GROUP,
        PRIVATE,
        PAGE,
        EVENT
    }

    public Target target;
    public boolean pending;

    DeletingData(String id, String parentId, Target target, boolean pending) {
        this.id = id;
        this.parentId = parentId;
        this.target = target;
        this.pending = pending;
        this.type = EditingDataType.POST;
        // isEvent is true only for the EVENT target.
        this.isEvent = target == Target.EVENT;
    }

    public static DeletingData createDeletingPostObject(String id, String groupId, boolean isPendingPost) {
        return new DeletingData(id, groupId, Target.GROUP, isPendingPost);
    }

    public static DeletingData createDeletingPrivatePostObject(String id, String threadId) {
        return new DeletingData(id, threadId, Target.PRIVATE, false);
    }

    public static DeletingData createDeletingPagePostObject(String id, String pageId) {
        return new DeletingData(id, pageId, Target.PAGE, false);
    }

    public static DeletingData createDeletingPostEventObject(String id, String eventId, boolean isPending) {
        return new DeletingData(id, eventId, Target.EVENT, isPending);
    }

    @Override
    public PendingData.DataType getPendingDataType() {
        return PendingData.DataType.DELETE;
    }

    @Override
    public ApiResponse getServerResponse() {
        // PRIVATE and PAGE ignore the pending flag, and GROUP takes the default branch.
        switch (target) {
            case PRIVATE:
                return PostApi.deletePrivatePost(id, parentId);
            case PAGE:
                return PostApi.deletePagePost(id, parentId);
            case EVENT:
                return PostApi.deleteEventPost(id, parentId, pending);
            default:
                return PostApi.deleteGroupPost(id, parentId, pending);
        }
    }

    /**
     * A deletion is always sent again; the local post is already gone.
     */
    @Override
    public boolean isDataSynced() {
        return true;
    }

    @Override
    public boolean needToRemovePendingData() {
        return false;
    }

    @Override
    public void processResponse(ApiResponse response) {
        // Both the server answer and the local update delete the same post by id.
        postDataSource().deletePost(id);
    }

    @Override
    public void updateLocalItem() {
        postDataSource().deletePost(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeInt(target.ordinal());
        // The flag is written as 1 for true and 0 for false, and it is read back as nonzero.
        dest.writeInt(pending ? 1 : 0);
    }

    DeletingData(Parcel in) {
        // Java evaluates the arguments left to right, which matches the write order. For example,
        // a parcel of id, parent id, 2 and 1 gives a PAGE deletion with pending true.
        this(in.readString(), in.readString(), Target.values()[in.readInt()], in.readInt() != 0);
    }
}
