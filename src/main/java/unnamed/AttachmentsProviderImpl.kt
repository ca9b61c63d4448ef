package unnamed

import android.content.Context
import com.cyvovel.network.imageLoading.ImageCategory

class AttachmentsProviderImpl(private val attachmentsFactory: UploadRequestFactory, private val context: Context) :
    ItemConverter {

  /**
   * Posting data is read from the bundle; the raw bundle is passed along too, and the category is
   * always POST.
   */
  override fun convert(bundle: Extras): ConfigProvider {
    val data = PostingData.fromBundle(bundle)
    // A new NotificationHelper is created for every request.
    return attachmentsFactory.createRequest(data.localId,
                                            bundle,
                                            ImageCategory.POST,
                                            data.audioPath,
                                            data.documentPath,
                                            data.existingFileIds,
                                            data.singlePhotoUrl,
                                            data.attachmentExtras,
                                            NotificationHelper(context))
  }

}
