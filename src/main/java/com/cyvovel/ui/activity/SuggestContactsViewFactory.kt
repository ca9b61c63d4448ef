/*
 * Builds the suggest-contacts header for a header-footer adapter. It inflates the layout, styles
 * its button to the given width, wires the button to SuggestContactsClickListener, and returns the
 * view.
 */
package com.cyvovel.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.cyvovel.pro.R

import unnamed.ViewStyler
import unnamed.HeaderFooterAdapter.HeaderProvider

class SuggestContactsViewFactory
(val activity: UserContactsActivity, private val width: Int) : HeaderProvider {

    override fun createView(): View {
        // Inflating with a null parent gives the view no layout params, so full-width,
        // wrap-content params are set explicitly before it is returned.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_suggest_contacts, null)
        val btnSuggest = Button::class.java.cast(view.findViewById(R.id.suggest_contacts))
        ViewStyler.applyTo(btnSuggest, width)
        btnSuggest.setOnClickListener(SuggestContactsClickListener(this))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

}
