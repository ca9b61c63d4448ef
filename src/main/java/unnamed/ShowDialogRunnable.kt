/*
 * When run, shows a CropImageDialog in the fragment's child fragment manager with the given title.
 * The crop size is the full display width by the cover_image_height dimension, and a
 * CoverPhotoSetter built on this runnable is passed as the last argument.
 */
package unnamed

import com.cyvovel.pro.R
import com.cyvovel.ui.dialog.CropImageDialog

internal class ShowDialogRunnable(val owner: PageCoverPhotoFragment, val title: String) :
        Runnable {
    override fun run() {
        // When the fragment has no context, nothing is shown.
        owner.context?.let { ctx ->
            val coverWidth = ScreenUtils.getDisplaySize(ctx).x
            val coverHeight =
                    owner.resources.getDimensionPixelSize(R.dimen.cover_image_height)
            CropImageDialog.show(
                    owner.childFragmentManager,
                    title,
                    coverWidth,
                    coverHeight,
                    CoverPhotoSetter(this)
            )
        }
    }
}
