/*
 * Maps the type string of an FCM payload to a fixed set of singleton notification types. The
 * companion object is itself a NotificationTypeResolver, so the service can hold it among its
 * resolvers. It passes the string through defaultToUpperCase and compares the result against
 * upper-case literals. Anything unmatched resolves to DefaultNotificationType, which the service
 * treats as no match.
 */
package com.cyvovel.application.fcm

import unnamed.defaultToUpperCase

/**
 * Because the class is sealed, a when over the objects declared here can be exhaustive without an
 * else branch.
 */
sealed class NotificationType2 : NotificationType3() {
    object GroupChatMessage : NotificationType2()
    object GroupChatMention : NotificationType2()

    object DirectMessage : NotificationType2()
    object Comment : NotificationType2()
    object EmojiComment : NotificationType2()
    object Post: NotificationType2()
    object PostEmojis : NotificationType2()
    object MentionComment : NotificationType2()
    object MentionPost : NotificationType2()
    object PollEnded : NotificationType2()
    object SecretMessage : NotificationType2()
    object GroupJoin : NotificationType2()
    object GroupInvite : NotificationType2()
    object GroupRemovedPublicDirectory : NotificationType2()
    object GroupApplication : NotificationType2()

    object PageActivity: NotificationType2()
    object PageInvitation: NotificationType2()

    object TeamChatMessage : NotificationType2()

    object TeamChatMention : NotificationType2()
    object MultiPersonChatMention : NotificationType2()

    object EventReminder : NotificationType2()
    object EventUpdated : NotificationType2()
    object EventDeleted : NotificationType2()

    object EventInvite : NotificationType2()
    object EventAttendance : NotificationType2()
    object EventChatMention : NotificationType2()
    object EventChatMessage : NotificationType2()

    /**
     * This single object covers emoji reactions in every kind of chat, so handlers need only one
     * case for them.
     */
    object ChatMessageEmoji : NotificationType2()

    object CallIncoming : NotificationType2()
    object CallMissed : NotificationType2()

    companion object : NotificationTypeResolver {

        /**
         * The return type is the wider NotificationType3 because the fallback
         * DefaultNotificationType is not among the objects declared here. For example, a value
         * that comes out of defaultToUpperCase as TEAMCHATMESSAGEEMOJI resolves to
         * ChatMessageEmoji, the same object returned for the user, group and event variants.
         */
        override fun resolve(value: String): NotificationType3 = when (value.defaultToUpperCase()) {
            "GROUPCHATMESSAGE" -> GroupChatMessage
            "GROUPCHATMENTION" -> GroupChatMention
            "DIRECTMESSAGE" -> DirectMessage
            "COMMENT" -> Comment
            "EMOJICOMMENT" -> EmojiComment
            "POST" -> Post
            "POSTEMOJIS" -> PostEmojis
            "MENTIONCOMMENT" -> MentionComment
            "MENTIONPOST" -> MentionPost
            "POLLENDED" ->  PollEnded
            "SECRETMESSAGE" -> SecretMessage
            "GROUPJOIN" -> GroupJoin
            "GROUPINVITE" -> GroupInvite
            "GROUPREMOVEDPUBLICDIRECTORY" -> GroupRemovedPublicDirectory
            "GROUPAPPLICATION" -> GroupApplication

            "PAGEINVITATION" -> PageInvitation
            "PAGEACTIVITY" -> PageActivity
            "TEAMCHATMESSAGE" -> TeamChatMessage
            "TEAMCHATMENTION" -> TeamChatMention
            "MULTIPERSONCHATMENTION" -> MultiPersonChatMention

            "EVENTATTENDANCE" -> EventAttendance
            "EVENTREMINDER" -> EventReminder
            "EVENTUPDATED" -> EventUpdated
            "EVENTDELETED" -> EventDeleted
            "EVENTINVITE" -> EventInvite
            "EVENTCHATMENTION" -> EventChatMention
            "EVENTCHATMESSAGE" -> EventChatMessage

            "USERCHATMESSAGEEMOJI" -> ChatMessageEmoji
            "GROUPCHATMESSAGEEMOJI" -> ChatMessageEmoji
            "TEAMCHATMESSAGEEMOJI" -> ChatMessageEmoji
            "EVENTCHATMESSAGEEMOJI" -> ChatMessageEmoji

            "CALLINCOMING" -> CallIncoming
            "CALLMISSED" -> CallMissed

            else -> DefaultNotificationType
        }
    }
}
