/*
 * Builds, on whatever thread calls it, an UploadingData for a user avatar upload tied to the owner
 * dialog's group. The image's measured size is recorded as the cropped rectangle.
 */
package unnamed

import com.cyvovel.model.entity.avatarUploading.UploadingData
import java.util.concurrent.Callable

internal class AvatarUploadCallable(
    private val owner: CropAvatarDialog,
    private val imagePath: String
) : Callable<UploadingData> {
    override fun call(): UploadingData {
        val imageDimensions = BitmapUtils.getImageDimensions(imagePath)
        val uploadingData = UploadingData()

        uploadingData.type = UploadingData.ImageType.USER_AVATAR
        uploadingData.groupId = owner.group._id()
        uploadingData.groupName = owner.group.name()
        uploadingData.imagePath = imagePath
        // The crop size is set to the full measured size of the file at imagePath.
        uploadingData.croppedRectWidth = imageDimensions.x
        uploadingData.croppedRectHeight = imageDimensions.y

        return uploadingData
    }
}
