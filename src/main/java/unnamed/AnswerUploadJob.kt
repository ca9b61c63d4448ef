/*
 * Runs as a scheduled job that rebuilds answer data from the job extras, uploads its attachments
 * through the injected converter, then submits the answer and records the outcome through a
 * handler chosen by answer type. The returned result decides whether the scheduler drops the job
 * or runs it again. Local media is deleted when the answer is saved or removed for good, and kept
 * whenever a retry is requested. The answerData field is filled at the start of onRunJob, so
 * deleteLocalMedia must only be called after that.
 */
package unnamed

import com.evernote.android.job.Job
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.util.AnswerDataMapper

/**
 * Uploads an answer's attachments and then submits the answer. SUCCESS ends the job,
 * whether saved or failed for good. RESCHEDULE asks for a retry.
 */
class AnswerUploadJob(private val attachmentsProvider: ItemConverter) : Job() {
    /**
     * Assigned at the start of each run; deleteLocalMedia reads it, so calling that method before
     * assignment throws.
     */
    lateinit var answerData: AnswerData
    override fun onRunJob(params: Job.Params): Job.Result {
        answerData = AnswerData.fromPersistentBundleCompat(params.extras)
        val answerHandler = AnswerHandlerFactory(answerData.answerType).createHandler()
        val answerView = AnswerViewFactory(answerData.answerType).createAnswerView()
        // The result carries the error flags checked below and a bundle of uploaded attachment ids
        // and names.
        val attachmentsResult = attachmentsProvider.convert(params.extras).getConfig()
        // On a retryable error nothing is reported and the job is rescheduled. Only a permanent
        // error removes the answer.
        if (attachmentsResult.isError) {
            if (attachmentsResult.isCannotRetry) {
                answerHandler.onAnswerRemoved(answerData)
                deleteLocalMedia()
            }
            return if (attachmentsResult.isCannotRetry) Job.Result.SUCCESS else Job.Result.RESCHEDULE
        }
        val audioId = attachmentsResult.attachmentResults.getString(MediaExtraKey.AUDIO_ID)
        val imageId = attachmentsResult.attachmentResults.getString(MediaExtraKey.IMAGE_ID)
        val audioName = attachmentsResult.attachmentResults.getString(MediaExtraKey.AUDIO_NAME)
        val imageName = attachmentsResult.attachmentResults.getString(MediaExtraKey.IMAGE_NAME)
        // Only the uploaded ids go into the submission; the names are used later, when the
        // returned answer is stored.
        val iAnswer = answerView.submitAnswer(answerData, audioId, imageId)
        var success = true
        // On valid data the server answer is merged with local fields (avatar, user name, image
        // entry, verification flag) and photo data, and then the handler updates the local answer
        // with the id answerLocalId.
        if (iAnswer.hasValidData()) {
            val answer = iAnswer.getData()
            val ownerAvatar = answerData.ownerAvatar
            val answerUserName = answerData.answerUserName
            val imageEntry = answerData.imageEntry
            answer.updateCommonAnswerData(imageId, imageName, audioName, ownerAvatar, answerUserName, imageEntry,
                    answerData.pageIsVerified)
            AnswerDataMapper.fillPhotoData(answer, answerData)
            answerHandler.onAnswerUpdated(answerData.answerLocalId, answer)
            deleteLocalMedia()
        } else {
            // A retryable submit failure sets success to false, so the job returns RESCHEDULE and
            // keeps local media for the next attempt.
            if (iAnswer.isRetryable()) {
                success = false
            } else {
                // Any other failure removes the answer for good; the storage-limit case also sends
                // a broadcast first.
                if (iAnswer.isStorageLimitReached()) {
                    Broadcasts.broadcastAction("cloudStorageLimitReached")
                }
                answerHandler.onAnswerRemoved(answerData)
                deleteLocalMedia()
            }
        }
        return if (success) Job.Result.SUCCESS else Job.Result.RESCHEDULE
    }


    /**
     * Deletes the cached image at the image entry's actual path and the uploading audio file; a
     * null path is skipped.
     */
    private fun deleteLocalMedia() {
        val localImagePath = answerData.imageEntry?.getActualPath()
        if (localImagePath != null) {
            MediaCacheUtils.deleteFromCache(App.context, localImagePath)
        }
        val localAudioPath = answerData.uploadingAudioPath
        if (localAudioPath != null) {
            MediaCacheUtils.deleteFromCache(App.context, localAudioPath)
        }
    }

    companion object {
        /**
         * buildTag appends the local id to this tag, so each answer gets its own job tag: for
         * example, local id "42" gives TAG + "42".
         */
        val TAG = AnswerUploadJob::class.toString()
        @JvmStatic
        fun buildTag(localId: String): String {
            return TAG + localId
        }
    }
}
