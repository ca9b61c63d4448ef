/*
 * Handles a click on a post link by picking one action in order: open the given post, else view
 * the URL in another app, else ask to download using the title and message.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.cyvovel.sqlite.model.Post
import com.cyvovel.util.FileDownloader

class PostLinkClickListener(
        private val host: PostViewBinder,
        private val content: Post?,
        private val url: String?,
        private val title: String?,
        private val message: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (content != null) {
            host.openPost(content, v.context)
        } else if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            host.activity.startActivity(intent)
        } else {
            FileDownloader.confirmAndDownload(host.activity, title, message)
        }
    }
}
