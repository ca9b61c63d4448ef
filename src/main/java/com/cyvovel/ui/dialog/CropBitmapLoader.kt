/*
 * When called, it loads a bitmap from the dialog's filePath, and anything the utility throws goes
 * to the caller.
 */
package com.cyvovel.ui.dialog

import android.graphics.Bitmap
import unnamed.BitmapUtils
import java.util.concurrent.Callable

internal class CropBitmapLoader(private val dialog: CropImageDialog) : Callable<Bitmap> {
    override fun call(): Bitmap {
        return BitmapUtils.loadBitmap(dialog.filePath)
    }
}
