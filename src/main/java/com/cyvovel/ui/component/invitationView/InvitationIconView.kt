/*
 * Builds one tappable icon cell: it inflates the item layout into itself, shows the drawable,
 * takes weight 1 so cells share a row evenly, and gives the root view a PackageClickListener made
 * from the context and package name. findCachedView memoizes findViewById by id.
 */
package com.cyvovel.ui.component.invitationView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R

@SuppressLint("ViewConstructor")
class InvitationIconView(
        context: Context,
        packageName: String,
        val icon: Drawable
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.itm_invitation_icon, this, true)
        (findCachedView(ViewIds.ivIcon) as ImageView).setImageDrawable(icon)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        (findCachedView(ViewIds.root) as LinearLayout).setOnClickListener(PackageClickListener(context, packageName))
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A null lookup is stored but not counted as a hit, so missing ids are searched again on every
     * call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cached = viewCache!![id]
        if (cached != null) return cached
        cached = findViewById(id)
        viewCache!![id] = cached
        return cached
    }
}
