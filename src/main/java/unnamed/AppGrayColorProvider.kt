/*
 * Supplies the app_gray color, resolved against the given view's context on each call.
 */
package unnamed

import android.view.View
import com.cyvovel.pro.R

internal class AppGrayColorProvider(private val view: View) : Function0<Int> {
    override fun invoke(): Int {
        return android.support.v4.content.ContextCompat.getColor(view.context, R.color.app_gray)
    }

}
