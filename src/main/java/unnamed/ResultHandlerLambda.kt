/*
 * Callback that keeps the loaded bitmap holder on HighlightController and shows it in the
 * controller's target image view.
 */
package unnamed

import com.cyvovel.common.android.setVisible
import kotlin.jvm.internal.Lambda

class ResultHandlerLambda(private val owner: HighlightController) : Lambda<Unit>(1), Function1<BitmapImageHolder, Unit> {

    override fun invoke(p1: BitmapImageHolder) {
        // Keeping the holder on the owner lets the controller reach the holder later.
        owner.animationHandle = p1
        // The view is made visible before the holder is attached to it.
        owner.targetImageView.setVisible(true)
        p1.attachImageView(owner.targetImageView)
    }
}
