/*
 * Renders profile status entries as a vertical list of rows: a favourite-group row, editable text
 * rows and read-only rows with an icon. Dependencies are injected from App.component in every
 * constructor, so emojiLoader is ready before bind builds any row. bind stores the listeners, sets
 * visibility, padding and top margin, and then adds one row per item. The item id decides whether
 * a row is the group row, and for the other items the editable flag picks the row type. The group
 * row's click listener, its span and the editable rows' text callbacks each receive this view and
 * the item id.
 */
package com.cyvovel.component.profile

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.ProfileStatusGroupViewHolder
import com.cyvovel.ui.adapter.holder.ProfileStatusViewHolder
import com.cyvovel.util.TeamColorHelper

import javax.inject.Inject

import unnamed.EmojiImageBinder
import unnamed.EmojiKey

class ProfileStatusView : LinearLayout {

    internal lateinit var watcher: TextChangeListener
    internal lateinit var clickListener: FieldClickListener

    @Inject
    lateinit var emojiLoader: EmojiImageBinder
    /**
     * This single length limit, resolved lazily on first use, applies to every editable row.
     */
    private val maxLength by lazy(InterestsLimitProvider(this))


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        injectDependencies(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        injectDependencies(context)
    }

    constructor(context: Context) : super(context) {
        injectDependencies(context)
    }

    /**
     * Injection goes through App.component, so that component must already exist whenever this
     * view is constructed.
     */
    private fun injectDependencies(context: Context) {
        App.component.inject(this)
    }

    fun bind(clickListener: FieldClickListener, watcher: TextChangeListener, list: List<StatusModel>?) {
        this.watcher = watcher
        this.clickListener = clickListener

        // A null or empty list hides the view, but the children are still cleared and the padding
        // is still applied below.
        this.visibility = if (list == null || list.isEmpty()) View.GONE else View.VISIBLE
        removeAllViews()
        orientation = LinearLayout.VERTICAL

        val pad = resources.getDimensionPixelSize(R.dimen.dimen_above)
        setPaddingRelative(resources.getDimensionPixelSize(R.dimen.dimen_big), pad, pad, pad)
        // The top margin is applied only if the current layout params are MarginLayoutParams; if
        // the view has no params yet, the is check fails and the margin is skipped.
        val layoutParams = layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_normal)
        }
        if (list == null) return
        val size = list.size

        for (i in 0 until size) {
            val item = list[i]
            val id = item.id
            val resId = item.resId
            val value = item.value
            val key = item.key
            val editable = item.editable

            // The group id is checked before the editable flag, so a favourite-group item always
            // gets the group row and never reaches the key!! calls below.
            if (id == ProfileActions.ActionIds.favoriteGroupId()) {
                addGroupItem(id, resId, value, editable)
                continue
            }
            if (editable) {
                // Every item other than the group item must carry a non-null key, or key!! throws
                // NullPointerException.
                addEditableDataItem(key!!, id, resId, value)
            } else {
                addDataItem(key!!, resId, value)
            }
        }
    }

    /**
     * In editable mode, a tappable container shows the current value in the picker; in read-only
     * mode, the value is shown as a styled, tappable part of a "title - value" line.
     */
    private fun addGroupItem(id: Int, titleRes: Int, value: String, editable: Boolean) {
        val container = LayoutInflater.from(context).inflate(R.layout.itm_user_profile_status_group, this, false)
        val holder = ProfileStatusGroupViewHolder(container)
        addView(container)

        if (editable) {
            holder.favouriteGroupEditContainer.visibility = View.VISIBLE
            holder.favouriteGroupEditContainer.setOnClickListener(ProfileStatusClickListener(this, id))
            holder.favoriteGroup.visibility = View.GONE
            // When the value is empty, the picker keeps whatever text its layout already has.
            if (!TextUtils.isEmpty(value)) {
                holder.favoriteGroupPicker.text = value
            }
            return
        }
        holder.favouriteGroupEditContainer.visibility = View.GONE
        holder.favoriteGroup.visibility = View.VISIBLE
        // Worked example: a title of "Group" gives fullText "Group - " with length 8, and a value
        // of "Cats" makes all three spans cover indices 8 to 12, so only the value is underlined,
        // coloured and tappable.
        val fullText = String.format("%s - ", resources.getString(titleRes))
        val lenght = fullText.length
        val spannable = SpannableString(String.format("%s%s", fullText, value))
        spannable.setSpan(UnderlineSpan(), lenght, value.length + lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(TeamColorHelper.getTeamColor()), lenght, value.length + lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ProfileStatusSpan(this, id), lenght, value.length + lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets clickable spans in this text receive taps; without it they do
        // not respond.
        holder.favoriteGroup.movementMethod = LinkMovementMethod.getInstance()
        holder.favoriteGroup.text = spannable
        holder.favoriteGroup.visibility = View.VISIBLE
    }

    /**
     * This row layout must provide textEditable and textLayout, because they are dereferenced with
     * !!; the hint comes from titleRes, and edits are reported through ProfileStatusTextCallback
     * together with the id.
     */
    private fun addEditableDataItem(icon: EmojiKey, id: Int, titleRes: Int, value: String) {
        val container = LayoutInflater.from(context).inflate(R.layout.itm_user_profile_data_edit, this, false)
        val holder = ProfileStatusViewHolder(container)
        emojiLoader.bind(holder.icon, icon)
        holder.textEditable!!.setText(value)
        holder.textLayout!!.hint = context.getString(titleRes)
        // The filters are set after setText, so an initial value longer than maxLength is not
        // shortened, and only later typing is limited.
        holder.textEditable!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        holder.textEditable!!.addTextChangedListener(ProfileStatusTextCallback(this, id))
        addView(holder.view)
    }

    private fun addDataItem(icon: EmojiKey, titleRes: Int, value: String) {
        val container = LayoutInflater.from(context).inflate(R.layout.itm_user_profile_data, this, false)
        val holder = ProfileStatusViewHolder(container)
        val title = context.getString(titleRes)
        val spannable = SpannableString(title + " " + value)
        // Bold runs from the end of the title to the end of the string, covering the space and the
        // value; for example, "Job" and "Chef" give "Job Chef" with bold from 3 to 8, and the
        // inclusive end would make text appended later bold as well.
        spannable.setSpan(StyleSpan(Typeface.BOLD), title.length, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        emojiLoader.bind(holder.icon, icon)
        holder.text!!.setText(spannable)
        holder.text!!.setEmojiSize(resources.getDimensionPixelSize(R.dimen.dimen_bigger))
        addView(holder.view)
    }

    companion object {

        val hamburgerIcon = "hamburger"
        val coffeeIcon = "coffee"
        val musicNoteIcon = "musical_note"
        val tvIcon = "tv"
        val notebookIcon = "notebook_with_decorative_cover"
        val thoughtBalloonIcon = "thought_balloon"
    }
}
