/*
 * A no-argument function that looks up the four emoji icon ImageViews in the item view, in index
 * order 0 to 3, anew on each call.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Lambda
import com.cyvovel.ViewIds

internal class EmojiIconsProvider(private val itemView: View) : Lambda<Array<ImageView>>(0), () -> Array<ImageView> {
    override fun invoke(): Array<ImageView> {
        return arrayOf(
            itemView.findViewById(ViewIds.iv_emoji_icon_0),
            itemView.findViewById(ViewIds.iv_emoji_icon_1),
            itemView.findViewById(ViewIds.iv_emoji_icon_2),
            itemView.findViewById(ViewIds.iv_emoji_icon_3)
        )
    }
}
