/*
 * Builds the QR bitmap for a QrCodeFragment off the main thread, taking the URL from the
 * fragment's page, event or group in that order and drawing it in the theme's text color.
 */
package com.cyvovel.ui.fragment

import android.graphics.Bitmap
import com.cyvovel.application.HostsManager
import com.cyvovel.util.QrCodeGenerator
import unnamed.AssetUtils
import unnamed.ViewStyler
import java.util.concurrent.Callable

class QrBitmapCallable(private val fragment: QrCodeFragment) : Callable<Bitmap> {

    @Throws(Exception::class)
    override fun call(): Bitmap {
        var url: String
        if (fragment.page != null) {
            url = String.format("%s/p/%s", HostsManager.getSchemeHost(), fragment.page!!.urlId())
        } else if (fragment.event != null) {
            url = fragment.event!!.getPublicUrl()
        } else if (fragment.group == null) {
            url = AssetUtils.getDefaultUrl()
        } else {
            url = AssetUtils.getGroupUrl(fragment.group!!)
        }

        // If the fragment has no activity when this runs, activity!! throws and the exception goes
        // to the Observable's error path.
        val color = ViewStyler.resolveAttrColor(fragment.activity!!, android.R.attr.textColor)
        return QrCodeGenerator.createQrCode(url, color)
    }
}
