/*
 * Uploads a list of local image files one after another and combines their returned image IDs into
 * one result. Each image gets a progress label and a 100-unit window within a total of count times
 * 100, and after each success the callback is told position times 100. The first failed image
 * stops the loop, and its error result is returned as it is. Each image's result is stored in
 * extras under its path plus index, so a rerun of the same task reuses images it has already
 * uploaded.
 */
package unnamed

import android.content.Context
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.pro.R
import java.io.File

class MultiImageUploadTask(
  private val context: Context,
  private val imageFileUrls: Array<String>,
  private val requestTag: String,
  private val broadcastManager: ChatBroadcaster,
  private val attachmentContext: ImageCategory,
  private val callback: ActionCallback2?,
  private val uploader: AttachmentUploadApi,
  private val extras: Extras
) : AttachmentUploadTask {
  override fun upload(): AttachmentUploadResult {
    val imagesCount = imageFileUrls.size
    val imageIds = arrayListOf<String>()
    // Each image counts for 100 progress units, so three images give a maximum of 300.
    val maxAttachmentProgress = imagesCount * 100
    callback?.onError(0, requestTag)
    imageFileUrls.forEachIndexed { index, url ->
      val position = index + 1
      val progressName = context.getString(R.string.share_extension_label_upload_photos, position.toString(), imagesCount.toString())
      // The listener's window starts at index times 100, e.g. 200 for the third image.
      val progressListener = UploadProgressListener(progressName, index * 100, this, imagesCount, maxAttachmentProgress, imageIds)
      val result = uploadImage(url, requestTag, progressListener, index)
      val isError = result.isError
      if (isError) {
        callback?.onCancel()
        return result
      }
      callback?.onProgress(progressName, position * 100, maxAttachmentProgress)
      // Both successful branches of uploadImage return extras holding IMAGE_ID, which is what the
      // non-null assertion relies on.
      val imageId = result.attachmentResults.getString(MediaExtraKey.IMAGE_ID)!!
      imageIds.add(imageId)
    }
    callback?.onCancel()
    val extras = Extras().apply {
      // IDs a, b and c become "a;b;c", and an empty file list gives an empty string.
      putString(MediaExtraKey.MULTIPHOTO_IDS, imageIds.joinToString(";"))
    }
    return AttachmentUploadResult(extras)
  }

  private fun uploadImage(fileUrl: String, tag: String, listener: ProgressListener2?, index: Int): AttachmentUploadResult {
    return if (File(fileUrl).exists()) {
      // The index is appended so the same path picked twice is cached separately, e.g. "/x.jpg" at
      // index 1 becomes "/x.jpg1".
      val key = fileUrl + index
      if (extras.containsKey(key)) {
        val extras = this.extras.getPersistableBundleCompat(key)
        AttachmentUploadResult(extras)
      } else {
        val response = uploader.uploadPhoto(fileUrl, attachmentContext, tag, listener, false)
        if (response.hasValidData()) {
          val extras = Extras().apply {
            putString(MediaExtraKey.IMAGE_ID, response.data().imageId)
          }
          this.extras.putPersistableBundleCompat(key, extras)
          AttachmentUploadResult(extras)
        } else {
          // Retryable failures are non-fatal, and all others are fatal; a reached storage limit
          // also sends a broadcast.
          if (response.isRetryable) {
            AttachmentUploadResult(isError = true, isFatalError = false)
          } else {
            if (response.isStorageLimitReached) {
              broadcastManager.notifyCloudStorageLimitReached()
            }
            AttachmentUploadResult(isError = true, isFatalError = true)
          }
        }
      }
    } else {
      // A file missing on disk is a fatal error, and no upload is tried.
      AttachmentUploadResult(isError = true, isFatalError = true)
    }
  }

  companion object {
    /** The progress listener of each image reports through the task's callback. */
    @JvmStatic
    fun getCallback(task: MultiImageUploadTask): ActionCallback2? = task.callback
  }
}
