package unnamed

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.ChatThreadParticipant

/**
 * Converts network chat threads and their participants into the sqlite models.
 */
object ChatThreadMapper {

    /**
     * A null threadName is stored as "", and lastMessageDate is always 0 here. Without a
     * notContact block, participantIsContact is false, the common group count is 0 and both
     * invitation flags are null.
     */
    fun toChatThread(chatThread: NetworkChatThread): ChatThread = (ChatThread.FACTORY.factory.empty(
            id = chatThread.id,
            threadName = chatThread.threadName ?: "",
            startedBy = chatThread.startedBy,
            chatType = chatThread.chatTypeEnum,
            statusType = chatThread.statusEnum,
            secretChatRenewalNeeded = chatThread.secretChatRenewalNeeded,
            unreadMessageCount = chatThread.unread,
            robotChatLevel = chatThread.robotChatLevel,
            groupId = chatThread.groupId,
            groupColor = chatThread.groupColor,
            groupAvatar = chatThread.groupAvatar,
            groupCanComment = chatThread.groupCanComment,
            eventIsPrivate = chatThread.eventIsPrivate,
            closed = chatThread.closed,
            deactivated = chatThread.deactivated,
            lastMessageId = chatThread.lastMessageId,
            lastMessageAnimated = chatThread.lastMessageAnimated,
            lastMessageAuthorName = chatThread.lastMessageAuthorName,
            lastMessagePrivacyMailId = chatThread.lastMessagePrivacyMailId,
            lastMessageText = chatThread.lastMessageText,
            lastMessageDate = 0L,
            lastMessageCurrentUserAuthor = chatThread.isCurrentUserLastMessage,
            lastMessagePm = chatThread.isLastMessagePM,
            lastMessageDeleted = chatThread.isLastMessageDeleted,
            lastMessageType = chatThread.lastMessageType,
            lastMessageVideoCall = chatThread.lastMessageVideoCall,
            lastMessageCallDuration = chatThread.lastMessageCallDuration,
            participantPublicPreKeyIdx = chatThread.participantPublicPreKeyIdx,
            participantPublicPreKey = chatThread.participantPublicPreKey,
            participantPublicKey = chatThread.participantPublicKey,
            participantIds = chatThread.participantIds,
            participantIsContact = chatThread.notContact?.allowsToBeInvited ?: false,
            participantCommonGroupsCount = chatThread.notContact?.commonGroupsCount ?: 0,
            participantIsNotInvitedToGroup = chatThread.notContact?.invitationToConfirm,
            participantIsNotRemindedToGroup = chatThread.notContact?.invitationToRemind
    ) as ChatThread).apply {
        // True exactly when the network thread carried a notContact block.
        participantIsNotContact = chatThread.notContact != null
        val participants = mutableListOf<ChatThreadParticipant>()
        // Every participant is tagged with this thread's id. The list is appended to
        // chatThreadParticipants rather than replacing it.
        for (participant in chatThread.threadParticipants) {
            participants += toChatThreadParticipant(participant, chatThread.id)
        }
        chatThreadParticipants += participants
    }

    /**
     * threadId comes from the caller, and the participant's fingerprint is stored as info.
     */
    fun toChatThreadParticipant(participant: NetworkUser, threadId: String): ChatThreadParticipant = ChatThreadParticipant.FACTORY.factory.empty(
            userId = participant.id,
            chatThreadId = threadId,
            name = participant.name,
            avatar = participant.avatar,
            info = participant.fingerprint,
            statusType = participant.statusEnum
    ) as ChatThreadParticipant
}
