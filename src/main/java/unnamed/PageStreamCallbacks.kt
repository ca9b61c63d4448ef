/*
 * Implements PhotoStreamScreen for a page's photo stream. Only itemClicked acts; every other
 * callback is empty, so grid, answers, profile, download, back and close requests do nothing here.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView

import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.component.photostream.PhotoStreamScreen
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.video.VideoViewActivity

class PageStreamCallbacks(
    private val activity: BaseActivity,
    private val pageId: String,
    private val pageName: String
) : PhotoStreamScreen {

    override fun openGrid() {
    }

    override fun openAnswers(postId: String) {

    }

    override fun runWhenReady(enterAnimationPostCallback: () -> Unit) {
    }

    override fun openProfile(userId: String, userName: String) {

    }

    override fun closeScreen() {}

    override fun downloadFile(url: String, name: String, action: String?) {

    }

    override fun goBack(action: String?, callback: (() -> Unit)?) {

    }

    override fun itemClicked(item: PhotoStreamThumbnailModel, imageData: Bitmap?, caller: ImageView?) {
        // The shared ContactsGroup instance is needed only by the image branch.
        val group = ContactsGroup.getInstance()
        if (item.isVideo) {
            // NetworkUtils.isFastNetwork() chooses which video URL is built; if that URL is null,
            // the click does nothing.
            val url = item.buildVideoUrl(NetworkUtils.isFastNetwork())
            if (url != null) {
                VideoViewActivity.launch(activity, url)
            }
        } else {
            // Opens the image viewer for this page, using the tapped view for the shared-image
            // transition.
            PhotoStreamActivity.Builder(activity).apply {
                withImageUrl(item.id)
                withGroup(group)
                withUser(pageId, pageName)
                withSharedImage(caller)
                start()
            }
        }
    }
}
