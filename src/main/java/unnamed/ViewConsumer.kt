/*
 * Shows the keyboard for the received item, and the cast throws if it is not a View.
 */
package unnamed

import io.reactivex.functions.Consumer

import android.view.View

internal object ViewConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        ScreenUtils.showKeyboard(t as View)
    }
}
