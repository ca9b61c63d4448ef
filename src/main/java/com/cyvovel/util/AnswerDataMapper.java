/*
 * Turns a locally composed answer into the stored Comment or Reply model. It first fills a
 * network-shaped answer object and then passes that object to the network-to-storage mappers. Both
 * paths share fillAnswerFields, which marks the object as local and stamps it with the current
 * time in seconds. That method also adds the audio duration and the photo attachment data when
 * they are present.
 */
package com.cyvovel.util;

import android.text.TextUtils;

import com.cyvovel.model.entity.answer.AnswerData;
import com.cyvovel.model.entity.answer.NetworkAnswer;
import com.cyvovel.model.entity.answer.NetworkComment;
import com.cyvovel.model.entity.answer.NetworkReply;
import com.cyvovel.sqlite.model.Comment;
import com.cyvovel.sqlite.model.Reply;

import unnamed.CommentMapper;
import unnamed.MediaCacheUtils;
import unnamed.ReplyMapper;

public class AnswerDataMapper {
    public static Comment toComment(AnswerData answerData) {
        NetworkComment comment = new NetworkComment();
        fillAnswerFields(comment, answerData);

        return CommentMapper.fromNetwork(comment);
    }

    public static Reply toReply(AnswerData answerData) {
        NetworkReply reply = new NetworkReply();
        fillAnswerFields(reply, answerData);

        // Unlike comments, replies also pass answerData.answerId to their mapper.
        return ReplyMapper.fromNetwork(reply, answerData.answerId);
    }

    public static void fillPhotoData(NetworkAnswer networkAnswer, AnswerData answerData) {
        if (answerData.imageEntry != null) {
            networkAnswer.setPhotoData(
                    String.valueOf(answerData.imageEntry.getId()),
                    String.valueOf(answerData.imageEntry.getId()),
                    answerData.imageEntry.getMimeType(),
                    answerData.imageEntry.getSize().width,
                    answerData.imageEntry.getSize().height,
                    answerData.imageEntry.getFileUrl(),
                    MediaCacheUtils.isGifPath(answerData.imageEntry.getFilePath()));
            // The flag is set only when an image is attached and stays untouched when imageEntry
            // is null. Both id arguments above receive the same image id.
            networkAnswer.attachmentHasLocalUrls = true;
        }
    }

    private static void fillAnswerFields(NetworkAnswer networkAnswerObject, AnswerData answerData) {
        // The local id becomes the object's id, not answerId.
        networkAnswerObject.id = answerData.answerLocalId;
        networkAnswerObject.postItemId = answerData.postId;
        networkAnswerObject.groupId = answerData.groupId;
        networkAnswerObject.pageId = answerData.pageId;
        networkAnswerObject.pageIsVerified = answerData.pageIsVerified;
        networkAnswerObject.local = true;
        // Converts milliseconds to whole seconds by integer division; for example, 5,250 ms
        // becomes 5.
        networkAnswerObject.createdAt = System.currentTimeMillis() / 1000;
        networkAnswerObject.text = answerData.answerText;
        networkAnswerObject.audioUrl = answerData.uploadingAudioPath;
        // The duration is read only when the audio path is non-empty; otherwise audioDuration
        // keeps its default.
        if (!TextUtils.isEmpty(networkAnswerObject.audioUrl)) {
            networkAnswerObject.audioDuration = MediaCacheUtils.getVideoDuration(networkAnswerObject.audioUrl);
        }
        networkAnswerObject.setCurrentOwner(answerData.ownerAvatar);
        networkAnswerObject.ownerName = answerData.answerUserName;
        networkAnswerObject.postedByPage = answerData.pageIsOwned;

        fillPhotoData(networkAnswerObject, answerData);
    }
}
