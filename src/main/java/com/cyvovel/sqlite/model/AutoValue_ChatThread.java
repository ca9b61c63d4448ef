/*
 * Makes a chat thread record transferable through an Android Parcel, and keeps all field storage
 * in the superclass. writeToParcel flattens every value into a fixed sequence. CREATOR reads that
 * same sequence back and rebuilds an instance through the constructor. Writer and reader must
 * agree field by field on order and encoding: strings, arrays and enums go out as such, booleans
 * as the ints 1 or 0, and each nullable reference goes behind an int marker. Adding, removing or
 * reordering a value on one side without the other shifts every later read.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

/**
 * Adds only Parcelable support; the values and their accessors come from the superclass.
 */
final class AutoValue_ChatThread extends $AutoValue_ChatThread {

    /**
     * Passes every argument on to the superclass unchanged and in the same order, so this
     * constructor's parameter list must track the superclass signature exactly.
     */
    AutoValue_ChatThread(
            String id,
            String name,
            String startedBy,
            ChatType chatType,
            StatusType.EnumType status,
            boolean secretChatRenewalNeeded,
            int unread,
            RobotChatLevel robotChatLevel,
            String groupId,
            int groupColor,
            String groupAvatar,
            boolean groupCanComment,
            boolean eventIsPrivate,
            boolean closed,
            boolean deactivated,
            String lastMessageId,
            boolean lastMessageAnimated,
            String lastMessageAuthorName,
            String lastMessagePrivacyMailId,
            String lastMessageText,
            long lastMessageAt,
            boolean isCurrentUserLastMessage,
            boolean isLastMessagePM,
            boolean isLastMessageDeleted,
            LastMessageType lastMessageType,
            boolean lastMessageVideoCall,
            int lastMessageCallDuration,
            short participantPublicPreKeyIdx,
            byte[] participantPublicPreKey,
            byte[] participantPublicKey,
            String participantIds,
            boolean allowToBeInvited,
            int commonGroupsCount,
            String invitationToConfirm,
            String invitationToRemind) {
        super(id, name, startedBy, chatType, status, secretChatRenewalNeeded, unread, robotChatLevel,
                groupId, groupColor, groupAvatar, groupCanComment, eventIsPrivate, closed, deactivated,
                lastMessageId, lastMessageAnimated, lastMessageAuthorName, lastMessagePrivacyMailId, lastMessageText, lastMessageAt,
                isCurrentUserLastMessage, isLastMessagePM, isLastMessageDeleted, lastMessageType, lastMessageVideoCall, lastMessageCallDuration,
                participantPublicPreKeyIdx, participantPublicPreKey, participantPublicKey, participantIds,
                allowToBeInvited, commonGroupsCount, invitationToConfirm, invitationToRemind);
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format; flags is not used, so every call writes the same
     * layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written with no null marker, and the reader takes it with a bare readString.
        dest.writeString(id());
        // Nullable values use a marker: 1 means null and nothing follows, 0 means the value
        // follows. Without the marker the reader could not tell whether to consume a string.
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (startedBy() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(startedBy());
        }
        // The enum is stored as its constant name; name() is called directly, so chatType, status,
        // robotChatLevel and lastMessageType must be non-null at this point.
        dest.writeString(chatType().name());
        dest.writeString(status().name());
        // Booleans become 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(secretChatRenewalNeeded() ? 1 : 0);
        dest.writeInt(unread());
        dest.writeString(robotChatLevel().name());
        if (groupId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(groupId());
        }
        dest.writeInt(groupColor());
        if (groupAvatar() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(groupAvatar());
        }
        dest.writeInt(groupCanComment() ? 1 : 0);
        dest.writeInt(eventIsPrivate() ? 1 : 0);
        dest.writeInt(closed() ? 1 : 0);
        dest.writeInt(deactivated() ? 1 : 0);
        if (lastMessageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lastMessageId());
        }
        dest.writeInt(lastMessageAnimated() ? 1 : 0);
        if (lastMessageAuthorName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lastMessageAuthorName());
        }
        if (lastMessagePrivacyMailId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lastMessagePrivacyMailId());
        }
        if (lastMessageText() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lastMessageText());
        }
        // The timestamp is the only value written as a long, and it is read back with readLong at
        // the matching position.
        dest.writeLong(lastMessageAt());
        dest.writeInt(isCurrentUserLastMessage() ? 1 : 0);
        dest.writeInt(isLastMessagePM() ? 1 : 0);
        dest.writeInt(isLastMessageDeleted() ? 1 : 0);
        dest.writeString(lastMessageType().name());
        dest.writeInt(lastMessageVideoCall() ? 1 : 0);
        dest.writeInt(lastMessageCallDuration());
        // The short is widened to int for writing and narrowed back with a cast when read; every
        // short value survives the round trip.
        dest.writeInt(participantPublicPreKeyIdx());
        // Byte arrays use the same 1/0 marker; writeByteArray records the length with the bytes,
        // so createByteArray can rebuild an array of the right size.
        if (participantPublicPreKey() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeByteArray(participantPublicPreKey());
        }
        if (participantPublicKey() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeByteArray(participantPublicKey());
        }
        if (participantIds() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(participantIds());
        }
        dest.writeInt(allowToBeInvited() ? 1 : 0);
        dest.writeInt(commonGroupsCount());
        if (invitationToConfirm() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(invitationToConfirm());
        }
        if (invitationToRemind() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(invitationToRemind());
        }
    }

    /**
     * Android finds the static CREATOR field by name to turn parcels back into instances and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<AutoValue_ChatThread> CREATOR = new Parcelable.Creator<AutoValue_ChatThread>() {
        @Override
        public AutoValue_ChatThread createFromParcel(Parcel source) {
            AutoValue_ChatThread result;
            // Java evaluates constructor arguments left to right, so the reads happen in exactly
            // the order writeToParcel wrote. For example, with a null name the writer emits 1;
            // here readInt returns 1, the readString is skipped and null is passed, and the next
            // readInt belongs to startedBy. Enum.valueOf throws IllegalArgumentException if a
            // stored name no longer matches a constant.
            result = new AutoValue_ChatThread(
                    source.readString(),
                    (source.readInt() == 0) ? source.readString() : null,
                    (source.readInt() == 0) ? source.readString() : null,
                    Enum.valueOf(ChatType.class, source.readString()),
                    Enum.valueOf(StatusType.EnumType.class, source.readString()),
                    source.readInt() == 1,
                    source.readInt(),
                    Enum.valueOf(RobotChatLevel.class, source.readString()),
                    (source.readInt() == 0) ? source.readString() : null,
                    source.readInt(),
                    (source.readInt() == 0) ? source.readString() : null,
                    source.readInt() == 1,
                    source.readInt() == 1,
                    source.readInt() == 1,
                    source.readInt() == 1,
                    (source.readInt() == 0) ? source.readString() : null,
                    source.readInt() == 1,
                    (source.readInt() == 0) ? source.readString() : null,
                    (source.readInt() == 0) ? source.readString() : null,
                    (source.readInt() == 0) ? source.readString() : null,
                    source.readLong(),
                    source.readInt() == 1,
                    source.readInt() == 1,
                    source.readInt() == 1,
                    Enum.valueOf(LastMessageType.class, source.readString()),
                    source.readInt() == 1,
                    source.readInt(),
                    (short) source.readInt(),
                    (source.readInt() == 0) ? source.createByteArray() : null,
                    (source.readInt() == 0) ? source.createByteArray() : null,
                    (source.readInt() == 0) ? source.readString() : null,
                    source.readInt() == 1,
                    source.readInt(),
                    (source.readInt() == 0) ? source.readString() : null,
                    (source.readInt() == 0) ? source.readString() : null);
            return result;
        }

        // Gives Android a correctly typed array of the requested size, with every slot null.
        @Override
        public AutoValue_ChatThread[] newArray(int size) {
            return new AutoValue_ChatThread[size];
        }

    };

}
