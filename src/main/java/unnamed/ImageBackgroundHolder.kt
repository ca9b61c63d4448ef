package unnamed

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.cyvovel.component.profile.ProfileActions
import com.cyvovel.network.imageLoading.ImageLoader
import java.io.File

/**
 * The profile header's background image: it moves up at half the feed's scroll speed (parallax)
 * and shows a newly picked cover at once.
 */
class ImageBackgroundHolder(private val imageView: ImageView) : RecyclerView.OnScrollListener() {
    private var scrolledBy = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledBy += dy
        imageView.translationY = -scrolledBy / 2f
    }

    /** Only a cover image (a local file path) replaces the background. */
    fun updateImage(actionId: Int, path: String) {
        if (actionId == ProfileActions.ActionIds.coverImage()) {
            ImageLoader.loadContext(imageView.context, Uri.fromFile(File(path)).toString(), imageView)
        }
    }
}
