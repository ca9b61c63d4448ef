/*
 * Builds the chat sending component from one tag. The secret branch gets the key stores, and the
 * plain branch gets an attachments builder and string lookup from the context. Both share one
 * Retrofit-created ChatReplyApi.
 */
package unnamed

import android.content.Context
import retrofit2.Retrofit

class ChatRepositoryFactory(private val tag: String) {

  /**
   * The four key stores are used only by the secret branch, and context and attachmentsFactory
   * only by the plain branch.
   */
  fun createRepository(context: Context, repository: ChatMessageRepository,
      retrofit: Retrofit, attachmentsFactory: UploadRequestFactory,
      broadcastManager: ChatBroadcaster,
      rootEphemeralKeyDataSource: RootEphemeralKeyStore, chainReadKeyDataSource: ChainReadKeyDao,
      chainSendKeyDataSource: ChainSendKeyStore,
      secretChatInitDataDataSource: SecretChatInitDataStore): ItemFilter {
    // Created once here and passed to whichever implementation the tag selects.
    val chatApi = retrofit.create(ChatReplyApi::class.java)

    // Tags containing SECRETCHATTAG get the secret chat implementation
    return if (tag.contains("SECRETCHATTAG")) SecretChatSender(
        repository, chatApi, broadcastManager,
        rootEphemeralKeyDataSource, chainReadKeyDataSource, chainSendKeyDataSource,
        secretChatInitDataDataSource
    ) else
        ChatReplyHandler(repository,
            ChatAttachmentsBuilder(
                attachmentsFactory, broadcastManager), broadcastManager, chatApi,
            ContextStringAction(context)
        )
  }
}
