/*
 * Takes the loaded bitmap and updates the dialog's view: it puts the bitmap into the crop view,
 * hides the progress bar and shows the crop button.
 */
package com.cyvovel.ui.dialog

import android.graphics.Bitmap
import android.support.design.widget.FloatingActionButton
import android.view.View
import android.widget.ProgressBar
import com.isseiaoki.simplecropview.CropImageView
import com.cyvovel.ViewIds
import io.reactivex.functions.Consumer

internal class CropBitmapConsumer(private val dialog: CropImageDialog) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        // Each lookup uses view!!, so this must run while the dialog's view still exists.
        dialog.view!!.findViewById<CropImageView>(ViewIds.cropImageView).setImageBitmap(bitmap)
        dialog.view!!.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
        dialog.view!!.findViewById<FloatingActionButton>(ViewIds.fabCrop).show()
    }
}
