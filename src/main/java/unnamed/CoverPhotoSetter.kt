package unnamed

import android.widget.ImageView

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.network.imageLoading.ImageLoader

internal class CoverPhotoSetter(private val owner: ShowDialogRunnable) : (String) -> Unit {

    override fun invoke(localPath: String) {
        with(owner.owner) {
            avatar = CommunityAvatar(-1, "${"file://"}$localPath")
            ImageLoader.loadUrl(
                this,
                avatar!!.url,
                view!!.findViewById<ImageView>(ViewIds.ivCoverPicture)
            )
        }
    }
}
