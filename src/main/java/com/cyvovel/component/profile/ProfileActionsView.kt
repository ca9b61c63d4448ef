/*
 * Builds a row of header buttons, one for each CommonInitialItem. setActions inflates each button
 * and fills its icon, text, id and enabled state from the item. It also attaches a
 * HeaderButtonClickListener that links the button's holder, this view and the caller's
 * FieldClickListener. The view hides itself when the list is null or empty.
 */
package com.cyvovel.component.profile

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.HeaderButtonViewHolder
import java.util.Locale

class ProfileActionsView : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setActions(clickListener: FieldClickListener, commonInitialItems: List<CommonInitialItem>?) {
        // Clearing first means repeated calls show only the latest list, with no duplicate
        // buttons.
        removeAllViews()
        val padding = this.resources.getDimensionPixelSize(R.dimen.dimen_normal)
        setPadding(0, 0, 0, padding)
        visibility = if (commonInitialItems.isNullOrEmpty()) View.GONE else View.VISIBLE
        commonInitialItems?.forEach {
            // attachToRoot is false, so the parent only supplies layout params; addView below does
            // the actual attaching.
            val button = LayoutInflater.from(context).inflate(R.layout.itm_header_button, this, false)
            val viewHolder = HeaderButtonViewHolder(button)
            // A non-empty label is a format pattern filled with the label text and the count
            val text = if (!TextUtils.isEmpty(it.label))
                // For example, a label "%s (%d)" with text "Likes" and count 3 gives "Likes (3)".
                // Locale.ENGLISH keeps the number format the same whatever the device locale.
                String.format(Locale.ENGLISH, it.label, resources.getString(it.labelResource), it.count)
            else
                resources.getString(it.labelResource)
            viewHolder.ivText.setImageDrawable(ContextCompat.getDrawable(context, it.iconResource))
            viewHolder.tvText.text = text
            viewHolder.view.id = it.id
            viewHolder.view.isEnabled = it.enabled
            viewHolder.view.setOnClickListener(HeaderButtonClickListener(viewHolder, this, clickListener))
            addView(button)
        }
    }
}
