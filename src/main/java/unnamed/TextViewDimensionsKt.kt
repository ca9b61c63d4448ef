/*
 * Sets the text size to a dimension resource's pixel value, so no second scaling occurs.
 */
package unnamed

import android.support.annotation.DimenRes
import android.util.TypedValue
import android.widget.TextView

fun TextView.setTextDimen(@DimenRes res: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(res))
}
