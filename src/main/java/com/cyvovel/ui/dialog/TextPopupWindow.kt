/*
 * Popup holding one text view on a plate background, which closes on touches outside it. The
 * dimming is posted to the content view's queue, so it runs after showAsDropDown has put the popup
 * on screen.
 */
package com.cyvovel.ui.dialog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.cyvovel.common.android.dimBehind
import com.cyvovel.pro.R

class TextPopupWindow(context: Context, private val text: String) : PopupWindow(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_text, null, false) as TextView
        view.text = text
        contentView = view
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_plate))
        isOutsideTouchable = true
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        contentView.post { this@TextPopupWindow.dimBehind() }
    }
}
