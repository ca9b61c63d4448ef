/*
 * Picks the user-list source for an emoji screen from the optional query, building both kinds from
 * one Retrofit API and one URL builder and passing the intent data's page admin context.
 */
package unnamed

import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData
import retrofit2.Retrofit

class EmojiListFactory(
    private val emojiQuery: String?,
) {

    fun createEmojiList(
        emojiParser: EmojiParser,
        intentData: UserEmojiIntentData,
        retrofit: Retrofit
    ): UserListSource {
        val api = retrofit.create(EmojiUsersApi::class.java)
        val emojiUrlBuilder = EmojiUrlBuilder(intentData, api)
        // A null, empty or whitespace-only query lists all emojis; any other query is parsed to
        // one emoji with its own URL.
        val emojiResource = if (emojiQuery.isNullOrBlank()) {
            AllEmojisUserListSource(
                emojiParser,
                emojiUrlBuilder.buildListUrl(),
                intentData.pageAdminContext
            )
        } else {
            UserEmojiListInteractor(
                emojiParser.findEmoji(emojiQuery),
                emojiUrlBuilder.buildEmojiUrl(emojiQuery),
                intentData.pageAdminContext
            )
        }
        return emojiResource
    }
}
