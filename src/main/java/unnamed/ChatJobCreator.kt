/*
 * Creates background jobs by matching the requested tag against each job type's tag. Each job is
 * wired with the shared upload factory, context, repository or broadcaster it needs. Chat send
 * jobs also get a sender built from the tag and from key stores taken from the app component.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import retrofit2.Retrofit

open class ChatJobCreator(
    private val retrofit : Retrofit,
    private val broadcastManager: ChatBroadcaster,
    private val attachmentsFactory : UploadRequestFactory,
    private val context : Context,
    private val chatSendingRepository: ChatMessageRepository,
    private val sendMessageAction: (String, Extras) ->Unit = Companion::sendMessage) : JobCreator {

    // Picks the first job whose tag is contained in the requested tag.
    override fun create(tag: String): Job? {
        // Order matters: the checks use contains, so a tag holding more than one job tag gets the
        // first match. A tag matching none yields null, meaning no job is created.
        return when {
            tag.contains(AnswerUploadJob.TAG) -> AnswerUploadJob(AnswerAttachmentFactory(attachmentsFactory, context))
            tag.contains(PostingJob.TAG) -> PostingJob(AttachmentsProviderImpl(attachmentsFactory, context))
            tag.contains(ChatJobs.tag) -> ChatJobs().also { it.itemFilter = createSender(tag) }
            tag.contains(ChatAttachmentJob.tag) -> ChatAttachmentJob(AttachmentBundleParser(attachmentsFactory), chatSendingRepository, broadcastManager, sendMessageAction)
            tag.contains(IncomingCallJob.TAG) -> IncomingCallJob()
            else -> null
        }
    }

    /** The regular or secret sender for a send job's tag. */
    private fun createSender(tag: String): ItemFilter {
        val component = App.component
        return ChatRepositoryFactory(tag).createRepository(context, chatSendingRepository, retrofit, attachmentsFactory,
                broadcastManager, component.provideRootEphemeralKeyStore(), component.provideChainReadKeyDao(),
                component.provideChainSendKeyStore(), component.provideSecretChatInitDataStore())
    }

    companion object {
        /**
         * Default for sendMessageAction, forwarding to ChatAttachmentJob.sendMessage.
         */
        private fun sendMessage(text : String, info : Extras) = ChatAttachmentJob.sendMessage(text, info)
    }
}
