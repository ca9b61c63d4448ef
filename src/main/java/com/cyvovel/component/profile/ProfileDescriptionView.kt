/*
 * Builds a vertical list of profile description rows, inflating either an editable row or a
 * read-only question-and-answer row for each item. bind stores the text and click listeners,
 * clears any earlier rows, applies padding and then rebuilds the rows from the list. Each editable
 * row's text callback is given this view together with the item's id and title. A null or empty
 * list hides the whole view.
 */
package com.cyvovel.component.profile

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.pro.R

import mewe.emoji.ui.widget.EmojiEditText
import mewe.emoji.ui.widget.EmojiTextView

import unnamed.ProfileDescriptionItem
import unnamed.defaultToUpperCase

class ProfileDescriptionView : LinearLayout {

    /**
     * Internal lateinit: assigned in bind, and reading it before bind has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var watcher: TextChangeListener
    private lateinit var clickListener: FieldClickListener

    /**
     * The padding values are resolved lazily by provider objects that hold this view, so each is
     * computed once, on its first read in bind.
     */
    private val defaultPaddingTop by lazy(BiggestDimenProvider(this))
    private val padding by lazy(HugeDimenProvider(this))
    private val sidePadding by lazy(AboveBiggerDimenProvider(this))

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        orientation = LinearLayout.VERTICAL
    }

    fun bind(watcher: TextChangeListener, clickListener: FieldClickListener, list: List<ProfileDescriptionItem>?) {
        this.watcher = watcher
        this.clickListener = clickListener
        removeAllViews()
        // The sides use sidePadding, the top uses defaultPaddingTop and the bottom uses padding.
        setPadding(sidePadding, defaultPaddingTop, sidePadding, padding)
        setItems(list)
    }

    private fun setItems(list: List<ProfileDescriptionItem>?) {
        // Visibility is set before the null check, so a null list leaves the view hidden and with
        // no children, because removeAllViews has already run in bind.
        visibility = if (list == null || list.isEmpty()) View.GONE else View.VISIBLE
        if (list == null) return

        val count = list.size
        for (i in 0 until count) {
            val item = list[i]
            val id = item.id
            val titleRes = item.titleRes
            val itemTitle = item.title
            val itemValue = item.value
            val maxLength = item.maxLength

            // Editable items get their own layout, and continue skips the read-only row.
            if (item.editable) {
                addEditableItem(id, titleRes, itemTitle, itemValue, maxLength)
                continue
            }

            // A titleRes of 0 means there is no string resource, so the item's own title is used
            // instead; for example, titleRes 0 with title "Bio" passes "Bio" to
            // defaultToUpperCase.
            val questionText = if (titleRes != 0) {
                context.getString(titleRes).defaultToUpperCase()
            } else {
                itemTitle.defaultToUpperCase()
            }
            // The row is inflated with a null parent, so the root layout params from the XML are
            // dropped and addView gives it this LinearLayout's default params.
            val layout = LayoutInflater.from(context).inflate(R.layout.itm_profile_description_text, null)
            layout.findViewById<TextView>(ViewIds.tvQuestionLabel).text = questionText
            layout.findViewById<EmojiTextView>(ViewIds.tvText).text = itemValue
            addView(layout)
        }
        if (childCount == 0) {
            visibility = View.GONE
        }

    }

    /**
     * The editable variant fills the edit field with the value, limits its length, reports edits
     * through DescriptionTextCallback and shows the label unchanged, without the upper-casing used
     * for read-only rows.
     */
    private fun addEditableItem(id: Int, titleRes: Int, title: String, value: String, maxLength: Int) {
        val layout = View.inflate(context, R.layout.itm_editable_description, null)
        layout.findViewById<EmojiEditText>(ViewIds.text_editable).setText(value)
        // The filter is set after setText, so it limits later typing but does not cut an initial
        // value that is longer than maxLength.
        layout.findViewById<EmojiEditText>(ViewIds.text_editable).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        layout.findViewById<EmojiEditText>(ViewIds.text_editable).addTextChangedListener(
                DescriptionTextCallback(this, id, title))

        val params = layout.findViewById<TextView>(ViewIds.tvQuestionLabel).layoutParams as ViewGroup.MarginLayoutParams
        params.setMarginStart(resources.getDimensionPixelSize(R.dimen.dimen_smaller))
        params.setMarginEnd(resources.getDimensionPixelSize(R.dimen.dimen_smaller))
        if (titleRes != 0) {
            layout.findViewById<TextView>(ViewIds.tvQuestionLabel).text = context.getString(titleRes)
        } else {
            layout.findViewById<TextView>(ViewIds.tvQuestionLabel).text = title
        }
        addView(layout)
    }
}
