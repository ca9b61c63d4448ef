/*
 * Picks the server path for emoji reactions from whichever ids the intent data carries. It wraps
 * that path, with the client, in a pager for all reactors or a loader for one emoji. Both methods
 * test the same conditions in the same order, so the first match wins.
 */
package unnamed

import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData

class EmojiUrlBuilder(
    private val intentData: UserEmojiIntentData,
    private val client: EmojiUsersApi,
) {

    /**
     * A getter, so each read builds a new pager. With answerId "a1" and postId "p1" both set, the
     * comments path wins, since answerId is checked first.
     */
    val listUrl: UsersWithEmojisPager
        get() {
            return UsersWithEmojisPager(client, when {
                !intentData.answerId.isNullOrBlank() -> {
                    "/api/v2/comments/${intentData.answerId}/emojis"
                }
                !intentData.postId.isNullOrBlank() && !intentData.eventId.isNullOrBlank() -> {
                    "/api/v2/event/${intentData.eventId}/post/${intentData.postId}/emojis"
                }
                // The group is consulted only once a postId exists and no eventId is set.
                !intentData.postId.isNullOrBlank() && intentData.group.isContacts -> {
                    "/api/v2/home/post/${intentData.postId}/emojis"
                }
                // Private posts are addressed through chatThreadId rather than the group.
                !intentData.postId.isNullOrBlank() && intentData.group.isPrivatePost -> {
                    "/api/v2/privateposts/${intentData.chatThreadId}/post/${intentData.postId}/emojis"
                }
                !intentData.postId.isNullOrBlank() -> {
                    "/api/v3/group/${intentData.group._id()}/post/${intentData.postId}/emojis"
                }
                !intentData.chatMessageId.isNullOrBlank() -> {
                    "/api/v2/chat/thread/${intentData.chatThreadId}/message/${intentData.chatMessageId}/emojis"
                }
                else -> {
                    // Reached only when answerId, postId and chatMessageId are all null or blank.
                    throw IllegalArgumentException("You must provide either postId or answerId!")
                }
            })
        }

    /** The pager over everyone who reacted (listUrl). */
    fun buildListUrl(): UsersWithEmojisPager = listUrl

    /**
     * Same branch order as listUrl, with the emoji placed as given into the emoji query parameter.
     */
    fun buildEmojiUrl(emoji: String): UsersPageLoader {
        return UsersPageLoader(client, when {
            !intentData.answerId.isNullOrBlank() -> {
                "/api/v2/comments/${intentData.answerId}/emoji?emoji=$emoji"
            }
            !intentData.postId.isNullOrBlank() && !intentData.eventId.isNullOrBlank() -> {
                "/api/v2/event/${intentData.eventId}/post/${intentData.postId}/emoji?emoji=$emoji"
            }
            !intentData.postId.isNullOrBlank() && intentData.group.isContacts -> {
                "/api/v2/home/post/${intentData.postId}/emoji?emoji=$emoji"
            }
            !intentData.postId.isNullOrBlank() && intentData.group.isPrivatePost -> {
                "/api/v2/privateposts/${intentData.chatThreadId}/post/${intentData.postId}/emoji?emoji=$emoji"
            }
            !intentData.postId.isNullOrBlank() -> {
                "/api/v3/group/${intentData.group._id()}/post/${intentData.postId}/emoji?emoji=$emoji"
            }
            !intentData.chatMessageId.isNullOrBlank() -> {
                "api/v2/chat/thread/${intentData.chatThreadId}/message/${intentData.chatMessageId}/emoji?emoji=$emoji"
            }
            else -> {
                throw IllegalArgumentException("You must provide either postId or answerId!")
            }
        })
    }
}
