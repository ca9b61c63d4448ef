package unnamed

import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.network.imageLoading.ImageLoader

internal class LocalAvatarHandler(private val dialogRunnable: ShowDialogRunnable2) : Function1<String, Unit> {
    override fun invoke(localPath: String) {
        val imageFilePath = String.format("%s%s", "file://", localPath)
        dialogRunnable.fragment.avatar = CommunityAvatar(-1, imageFilePath)
        val fragment = dialogRunnable.fragment
        // Throws if the fragment has no view.
        ImageLoader.loadColorResource(fragment, fragment.avatar!!.url, dialogRunnable.fragment.view!!.findViewById<ImageView>(ViewIds.ivProfilePicture), 0)
    }
}
