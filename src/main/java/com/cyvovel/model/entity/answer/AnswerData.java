/*
 * Carries the inputs of one answer (a comment or reply) that is being sent: the text, the post,
 * group, page and thread it belongs to, owner details, an optional audio path and an optional
 * image. fromPersistentBundleCompat rebuilds an instance from a persisted job bundle by reading
 * fixed keys and passing them by position to the single constructor. The key names and the
 * argument order must therefore stay in step.
 */
package com.cyvovel.model.entity.answer;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;

import java.util.Arrays;
import java.util.List;

import com.evernote.android.job.util.support.PersistableBundleCompat;

public class AnswerData {

    public String uploadingAudioPath;
    public String answerText;
    public String postId;
    public String groupId;
    public String pageId;
    public boolean pageIsOwned;
    public boolean pageIsVerified;
    public String ownerAvatar;
    public String answerId;
    public NetworkAnswer.AnswerType answerType;
    public String answerLocalId;
    public String eventId;
    public List<String> features;
    public boolean resending;
    public String threadId;
    public String answerUserName;
    public ImageEntry imageEntry;

    /**
     * Stores every argument by reference without any checks, including the features list and the
     * image entry; null values are kept as given.
     */
    public AnswerData(String answerLocalId, String text, String postId, String groupId, String pageId, boolean pageIsVerified, String ownerAvatar, String answerId, String eventId, String threadId, String uploadingAudioPath, String answerUserName, boolean pageIsOwned, NetworkAnswer.AnswerType answerType, List<String> features, ImageEntry postImageEntry) {
        this.uploadingAudioPath = uploadingAudioPath;
        this.answerText = text;
        this.groupId = groupId;
        this.pageId = pageId;
        this.pageIsOwned = pageIsOwned;
        this.pageIsVerified = pageIsVerified;
        this.ownerAvatar = ownerAvatar;
        this.eventId = eventId;
        this.threadId = threadId;
        this.postId = postId;
        this.answerLocalId = answerLocalId;
        this.answerId = answerId;
        this.answerType = answerType;
        this.features = features;
        this.answerUserName = answerUserName;
        this.imageEntry = postImageEntry;
    }

    /**
     * Argument positions matter here: the "answerId" key fills answerLocalId and "targetId" fills
     * answerId. "userName" defaults to an empty string, while any other missing string becomes
     * null.
     */
    public static AnswerData fromPersistentBundleCompat(PersistableBundleCompat parameters) {
        // An image entry is built only when a file path is stored; its size comes from
        // "image_width" and "image_height", and each is 0 when absent.
        ImageEntry imageEntry = null;
        if (parameters.getString("image_file_path", null) != null) {
            imageEntry = new ImageEntry(parameters.getString("image_file_path", null));
            imageEntry.setSize(new ImageSize(parameters.getInt("image_width", 0), parameters.getInt("image_height", 0), 0));
        }

        // The stored "type" int is used as an AnswerType ordinal, so 0 gives COMMENT, 1 gives
        // REPLY, and any other value throws ArrayIndexOutOfBoundsException.
        AnswerData result =  new AnswerData(parameters.getString("answerId", null), parameters.getString("text",null), parameters.getString("postId",null), parameters.getString("groupId", null), parameters.getString("pageId",null), parameters.getBoolean("pageIsVerified", false), parameters.getString("avatar",null), parameters.getString("targetId",null), parameters.getString("eventId",null),
                parameters.getString("chatThreadId",null), parameters.getString("audio_file_path", null), parameters.getString("userName", ""), parameters.getBoolean("pageIsOwnerOrAdmin",false), NetworkAnswer.AnswerType.values()[parameters.getInt("type", 0)], Arrays.asList(parameters.getStringArray("content_features")), imageEntry);

        return result;
    }
}
