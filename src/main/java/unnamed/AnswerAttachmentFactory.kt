package unnamed

import android.content.Context
import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.network.imageLoading.ImageCategory

/**
 * Builds the uploads of an answer job: its recorded audio and its picked image, both optional.
 * Progress is reported through a notification.
 */
class AnswerAttachmentFactory(private val attachmentsFactory: UploadRequestFactory, private val context: Context) : ItemConverter {

    override fun convert(extras: Extras): ConfigProvider {
        val answerData = AnswerData.fromPersistentBundleCompat(extras)
        return attachmentsFactory.createRequest(answerData.answerLocalId,
                extras,
                ImageCategory.COMMENT,
                audioFile = answerData.uploadingAudioPath,
                imageFile = answerData.imageEntry?.filePath,
                action = NotificationHelper(context))
    }
}
