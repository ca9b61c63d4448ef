package unnamed

import android.support.annotation.DimenRes
import android.util.TypedValue
import android.widget.TextView

object TextViewUtils {
    /** Text size from a dimension resource, in its exact pixels. */
    @JvmStatic
    fun setTextSizeFromDimen(view: TextView, @DimenRes size: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(size))
    }
}
