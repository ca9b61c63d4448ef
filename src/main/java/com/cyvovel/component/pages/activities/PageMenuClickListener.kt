/*
 * A click listener that builds a PopupMenu anchored on the clicked view from the page menu
 * resource and shows it. Item clicks go to a PageMenuItemClickListener, which reaches the activity
 * through this listener's public activity property.
 */
package com.cyvovel.component.pages.activities

import android.view.View
import android.widget.PopupMenu
import com.cyvovel.pro.R

internal class PageMenuClickListener(val activity: PageActivity) : View.OnClickListener {

    override fun onClick(v: View) {

        val context = v.context

        val menu = PopupMenu(context, v)

        menu.menuInflater.inflate(R.menu.menu_page, menu.menu)

        menu.setOnMenuItemClickListener(PageMenuItemClickListener(this))

        menu.show()
    }

}
