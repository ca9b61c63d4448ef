/*
 * Passes its Retrofit client, broadcaster, upload factory, context and repository unchanged to
 * ChatJobCreator, adding no behaviour.
 */
package unnamed

import android.content.Context
import retrofit2.Retrofit

class ChatMessageSender(retrofit: Retrofit, broadcastManager: ChatBroadcaster, attachmentsFactory: UploadRequestFactory, context: Context, chatSendingRepository: ChatMessageRepository) : ChatJobCreator(retrofit, broadcastManager, attachmentsFactory, context, chatSendingRepository)
