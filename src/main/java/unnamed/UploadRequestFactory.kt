/*
 * Builds one upload task for each supplied attachment kind and wraps them all in an
 * AttachmentCollector. Audio, document, video and single-image paths each get their own request
 * type. An array of file URLs becomes one multi-image task, the only task that also receives the
 * context and extras.
 */
package unnamed

import android.content.Context
import com.cyvovel.network.imageLoading.ImageCategory

class UploadRequestFactory(private val context: Context, private val broadcastManager: ChatBroadcaster, private val uploader: AttachmentUploadApi) {

    fun createRequest(requestTag: String, extras: Extras, attachmentContext: ImageCategory, audioFile: String? = null, docFile: String? = null, videoFile: String? = null, imageFile: String? = null, fileUrls: Array<String>? = null, action: ActionCallback2? = null): ConfigProvider {
        // Tasks are added in the order audio, document, video, image, multi-image; with no
        // attachments given, the collector gets an empty list.
        val tasks = mutableListOf<AttachmentUploadTask>()
        if (audioFile != null) tasks.add(AudioUploadRequest(audioFile, requestTag, attachmentContext, broadcastManager, action, uploader))
        if (docFile != null) tasks.add(DocumentUploadRequest(docFile, requestTag, attachmentContext, broadcastManager, action, uploader))
        if (videoFile != null) tasks.add(VideoUploadRequest(videoFile, requestTag, attachmentContext, broadcastManager, action, uploader))
        if (imageFile != null) tasks.add(ImageUploadRequest(imageFile, requestTag, attachmentContext, broadcastManager, action, uploader))
        if (fileUrls != null) tasks.add(MultiImageUploadTask(context, fileUrls, requestTag, broadcastManager, attachmentContext, action, uploader, extras))
        return AttachmentCollector(tasks)
    }
}
