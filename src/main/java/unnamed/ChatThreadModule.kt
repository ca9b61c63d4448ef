/*
 * Builds a ChatThreadRepository by letting Retrofit generate the ChatThreadApi client and pairing
 * it with the given store.
 */
package unnamed

import retrofit2.Retrofit

class ChatThreadModule {

    fun provideChatThreadRepository(retrofit: Retrofit, chatThreadDataSource: ChatThreadStore): ChatThreadRepository {
        val chatThreadClient: ChatThreadApi = retrofit.create(ChatThreadApi::class.java)
        return ChatThreadRepository(chatThreadClient, chatThreadDataSource)
    }
}
