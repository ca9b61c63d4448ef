package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** A tap on a link preview opens the link's URL. */
internal class LinkClickListener(private val owner: PostViewBinder, private val post: Post?, private val url: String) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.openUrl(url)
    }
}
