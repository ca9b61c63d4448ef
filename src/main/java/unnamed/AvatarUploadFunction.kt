/*
 * Adapts a crop avatar dialog into a function that starts its upload service with the given
 * uploading data.
 */
package unnamed

import com.cyvovel.model.entity.avatarUploading.UploadingData

internal class AvatarUploadFunction(private val dialog: CropAvatarDialog) : (UploadingData) -> Unit {

    override fun invoke(data: UploadingData) =
            dialog.startUploadService(data)

}
