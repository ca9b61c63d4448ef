/*
 * On a tap of a Giphy preview, hides the play icon, shows the progress wheel and removes the
 * image's click listener so further taps do nothing. It then starts the animated load at the given
 * point, handing itself to a HideProgressListener.
 */
package unnamed

import android.graphics.Point
import android.view.View
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.network.imageLoading.ImageLoader

internal class GiphyClickListener(private val owner: PostViewBinder, internal val holder: ProgressIconView, private val giphyLink: GiphyLink, private val point: Point) : View.OnClickListener {
    override fun onClick(view: View) {
        val icon = holder.icon
        icon.setVisibility(View.GONE)
        val progress = holder.progressWheel
        progress.setVisibility(View.VISIBLE)
        holder.imageView.setOnClickListener(null)
        ImageLoader.loadGiphyAnimated(owner.imageContext, giphyLink, holder.imageView, point, HideProgressListener(this))
        holder.imageView.setOnClickListener(null)
    }
}
