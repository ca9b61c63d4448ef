package unnamed

import android.content.Context
import com.cyvovel.network.imageLoading.ImageCategory

class AttachmentsProviderImpl(private val attachmentsFactory: UploadRequestFactory, private val context: Context) :
    ItemConverter {

  /**
   * Posting data is read from the extras; the extras are passed along too, and the category is
   * always POST. A photo post uploads its one photo, a poll its options' pictures; other posts with
   * images upload them all.
   */
  override fun convert(extras: Extras): ConfigProvider {
    val data = PostingData.fromBundle(extras)
    val singlePhoto = data.getSinglePhotoUrl()
    // A new NotificationHelper reports the progress of every request.
    return attachmentsFactory.createRequest(data.localId,
                                            extras,
                                            ImageCategory.POST,
                                            audioFile = data.audioPath,
                                            docFile = data.documentPath,
                                            videoFile = data.videoPath,
                                            imageFile = singlePhoto,
                                            fileUrls = if (singlePhoto == null) data.getPostImageUrls() ?: data.imageFileUrls else null,
                                            action = NotificationHelper(context))
  }

}
