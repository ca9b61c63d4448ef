/*
 * Builds a new Paint in the stream background color, read through the owner's owner's activity,
 * which must be attached.
 */
package unnamed

import android.graphics.Paint
import android.support.v4.content.ContextCompat

import com.cyvovel.pro.R

internal class StreamBackgroundPaint(private val owner: GridSpacingDecoration) : () -> Paint {
    override fun invoke() = Paint().apply {
        color = ContextCompat.getColor(owner.owner.activity!!, R.color.stream_background)
    }
}
