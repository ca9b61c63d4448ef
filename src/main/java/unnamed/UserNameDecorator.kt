package unnamed

import android.content.Context
import android.widget.TextView

/** Marks a profile's name as verified: the checkmark after the name, as member rows and posts show it. */
object UserNameDecorator {
    @JvmStatic
    fun decorate(context: Context, name: TextView) = AccountActions.showCheckmark(context, name)
}
