/*
 * Click listener that makes the owning QrCodeFragment show its sign container.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class CallbackClickListener(private val fragment: QrCodeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showSignContainer()
    }
}
