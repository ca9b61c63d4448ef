/*
 * Saves a new answer from its persisted bundle. Local handlers are told about the answer and the
 * feed is refreshed before any network work. Answers with an image or audio to upload are always
 * queued as a job. Otherwise the answer is submitted directly: on success the local answer is
 * updated, with no network it is queued, and on any other failure it is removed.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

internal class SaveAnswerTask(
    private val owner: PostComposer,
    private val bundle: Extras,
    private val localId: String
) : Action {

  override fun run() {
    val data = AnswerData.fromPersistentBundleCompat(bundle)

    val answerHandler = AnswerHandlerFactory(data.answerType).createHandler()
    answerHandler.onAnswerAdded(data)
    Broadcasts.broadcastFeedUpdated()

    // An empty audio path counts as no audio.
    val hasUploadingAttachment = data.imageEntry != null || !data.uploadingAudioPath.isNullOrEmpty()
    if (hasUploadingAttachment) {
      PostComposer.enqueueJobFor(owner, localId, bundle)
      return
    }

    val response = AnswerViewFactory(owner.answerType).createAnswerView()
        .submitAnswer(data, null, null)

    if (response.hasValidData()) {
      val answer = response.data as NetworkAnswer
      answer.updateCommonAnswerData(null,
                                    null,
                                    null,
                                    data.ownerAvatar,
                                    data.answerUserName,
                                    data.imageEntry,
                                    data.pageIsVerified)

      answerHandler.onAnswerUpdated(data.answerLocalId, answer)
    } else if (response.isNoNetwork()) {
      PostComposer.enqueueJobFor(owner, localId, bundle)
    } else {
      // The storage-limit broadcast goes out before the local answer is removed.
      if (response.isStorageLimitReached()) {
        Broadcasts.broadcastAction("cloudStorageLimitReached")
      }
      answerHandler.onAnswerRemoved(data)
    }
  }
}
