/*
 * Captures the QR code container as a bitmap and stores it in the fragment. If the capture works,
 * it requests storage permission and passes a ClearCacheCallback that wraps this runnable. If it
 * fails, it shows a generic error, shows the text and share button, and hides the signature
 * container.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.ui.base.BaseActivity
import unnamed.AnimUtils
import unnamed.PermissionUtils

class ShowQrCodeRunnable(internal val fragment: QrCodeFragment) : Runnable {
    override fun run() {
        // Does nothing if the fragment has no view or the container is missing.
        if (fragment.view?.findViewById<LinearLayout>(ViewIds.mQRCodeContainer) != null) {
            fragment.qrBitmap = AnimUtils.getDrawingCacheBitmap(fragment.requireView().findViewById<LinearLayout>(ViewIds.mQRCodeContainer))
            if (fragment.qrBitmap == null) {
                (fragment.activity as BaseActivity).showGenericError()
                fragment.requireView().findViewById<TextView>(ViewIds.mTextView).visibility = View.VISIBLE
                fragment.requireView().findViewById<Button>(ViewIds.mShareQRCode).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(ViewIds.mSignContainer).visibility = View.GONE
            } else {
                PermissionUtils.requestStoragePermission(fragment.activity as BaseActivity?, ClearCacheCallback(this@ShowQrCodeRunnable), null)
            }
        }
    }
}
