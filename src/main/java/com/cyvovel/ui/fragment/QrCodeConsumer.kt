/*
 * Displays a generated QR code bitmap in the fragment. The share button appears, the sign
 * container and progress view are hidden, the image is set and the join text is updated.
 */
package com.cyvovel.ui.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.SquareImageView
import unnamed.ValueConsumer

internal class QrCodeConsumer(private val fragment: QrCodeFragment) : ValueConsumer<Bitmap> {

    override fun accept(bitmap: Bitmap?) {
        // A fragment without an activity ignores the result entirely, so no view or activity call
        // happens after it has detached.
        if (fragment.activity == null) {
            return
        }
        // A null bitmap leaves the views as they were and shows the generic error instead.
        if (bitmap == null) {
            (fragment.activity as BaseActivity).showGenericError()
            return
        }
        // Each view lookup is force-unwrapped, so the fragment's view must still exist when a
        // bitmap arrives.
        val share = (fragment.findCachedViewById(ViewIds.mShareQRCode) as Button?)!!
        share.visibility = View.VISIBLE
        val signContainer = (fragment.findCachedViewById(ViewIds.mSignContainer) as LinearLayout?)!!
        signContainer.visibility = View.GONE
        val qrCode = (fragment.findCachedViewById(ViewIds.mQRCode) as SquareImageView?)!!
        qrCode.setImageBitmap(bitmap)
        val progress = (fragment.findCachedViewById(ViewIds.progressView) as LinearLayout?)!!
        progress.visibility = View.GONE
        fragment.updateJoinText()
    }
}
