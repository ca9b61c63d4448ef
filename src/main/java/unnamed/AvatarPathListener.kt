/*
 * Receives a picked image path, has the crop dialog upload that raw path, then shows the image
 * small in the dialog's avatar view.
 */
package unnamed

import kotlinx.android.synthetic.main.dialog_ftue_group_profile.userAvatar
import com.cyvovel.network.imageLoading.ImageLoader

class AvatarPathListener(private val outer: CropAvatarDialog) : Function1<String, Unit> {
  override fun invoke(path: String) {
    outer.uploadAvatarFromPath(path)
    var imageUri = path
    if (!imageUri.startsWith("file://")) {
      imageUri = "file://$imageUri"
    }
    ImageLoader.loadContextSmall(outer.context, imageUri, outer.userAvatar)
  }
}
