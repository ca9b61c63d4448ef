package com.cyvovel.model.entity;

import android.os.Parcelable;

import com.cyvovel.application.App;
import com.cyvovel.model.entity.editing.EditingDataType;

import unnamed.ApiResponse;
import unnamed.ChatMessageStore;
import unnamed.CommentRepository;
import unnamed.PostDataSource;
import unnamed.ReplyRepository;

/**
 * A pending change to a post, comment, reply or chat message: it is stored as JSON until the
 * server confirms it, applied to the local copy at once, and sent again after a failure. The
 * local stores are looked up when used, since Gson and Parcel rebuild these objects.
 */
public abstract class EditingData implements Parcelable {
    public String id;
    public String parentId;
    public EditingDataType type;
    public boolean isEvent;
    public boolean isResending;

    public abstract PendingData.DataType getPendingDataType();

    /** Sends the change; null when there is nothing to send. */
    public abstract ApiResponse getServerResponse();

    /** Whether the change still has to be sent when it is resent. */
    public abstract boolean isDataSynced();

    public abstract boolean needToRemovePendingData();

    /** Applies the server's answer to a resent change locally. */
    public abstract void processResponse(ApiResponse response);

    /** Applies the change to the local copy before it is sent. */
    public abstract void updateLocalItem();

    public boolean needUpdateFeed() {
        return true;
    }

    protected PostDataSource postDataSource() {
        return App.Companion.getComponent().providePostDataSource();
    }

    protected CommentRepository commentDataSource() {
        return App.Companion.getComponent().provideCommentRepository();
    }

    protected ReplyRepository replyDataSource() {
        return App.Companion.getComponent().provideReplyRepository();
    }

    protected ChatMessageStore chatMessageDataSource() {
        return App.Companion.getComponent().provideChatMessageStore();
    }
}
