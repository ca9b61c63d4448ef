package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.common.android.setVisible
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R

class SelectableViewHolder(view: View, val callback: ((Boolean) -> Unit)?) : RecyclerView.ViewHolder(view) {
    val checkBox = view.findViewById<AppCompatCheckBox>(R.id.checkbox)
    private val footer = view.findViewById<View>(R.id.containerFooter)

    init {
        view.findViewById<View>(R.id.checkboxLayout).setOnClickListener(CheckboxLayoutClickListener(this))
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    fun bind(viewPost: ViewPost) {
        val checked = viewPost.getBoolean(8)
        // The listener is detached while the state of a recycled checkbox is set, so the callback
        // does not run during binding.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = checked
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(this))

        // The footer is shown only while the item is checked.
        footer.setVisible(checked)
    }
}
