/*
 * Compound view with three image slots that show screenshots read from an Intent extra.
 * loadFromIntent first resets every slot to the add-placeholder style. It then copies the extra's
 * non-null entries into attachments and loads each entry's fileUrl into the slot matching its
 * index. getAttachments hands out a copy of that list. setOnClickListener sends taps on any slot
 * to one listener instead of attaching it to the container.
 */
package com.cyvovel.ui.component

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.view_add_screenshots.view.*
import unnamed.filterNotNull
import unnamed.setAll

/**
 * View with three image placeholders that show the attached screenshots
 * */
class AddScreenshotsView : LinearLayout {
    private val attachments = ArrayList<ImageEntry>()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // The layout is inflated into this view itself, so attachment1, attachment2 and
        // attachment3 resolve against its own children.
        inflate(context, R.layout.view_add_screenshots, this)

        val padding = resources.getDimensionPixelSize(R.dimen.dimen_middle)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_plate)
        orientation = HORIZONTAL
        id = R.id.screenshotsView
    }

    fun loadFromIntent(intent: Intent?) {
        // A null intent leaves both the slots and attachments unchanged.
        if (null != intent) {
            // Slots are reset first, so any slot without an item keeps the add icon from a
            // previous load.
            bindPlaceholders()

            val selectedMediaList: ArrayList<MediaEntry> =
                intent.getParcelableArrayListExtra("selectedMediaList")
            val filteredList = selectedMediaList.filterNotNull().map {
                // Every entry must be an ImageEntry; any other MediaEntry type makes this cast
                // throw.
                it as ImageEntry
            }
            attachments.setAll(filteredList)

            attachments.forEachIndexed { index, item ->
                val imageView = when (index) {
                    0 -> attachment1
                    1 -> attachment2
                    else -> attachment3
                }
                // Clears the large placeholder padding set by bindPlaceholders so the loaded image
                // fills the slot.
                imageView.setPadding(0, 0, 0, 0)

                ImageLoader.loadColorResource(this, item.fileUrl, imageView,
                    R.drawable.bg_plate_secondary)
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    fun getAttachments(): ArrayList<ImageEntry> = ArrayList(attachments)

    override fun setOnClickListener(l: View.OnClickListener?) {
        // A null listener is ignored, which means existing slot listeners are never cleared this
        // way.
        if (null == l) return
        attachment1.setOnClickListener { l.onClick(it) }
        attachment2.setOnClickListener { l.onClick(it) }
        attachment3.setOnClickListener { l.onClick(it) }
    }

    private fun bindPlaceholders() {
        val paddingsSize = resources.getDimensionPixelSize(R.dimen.dimen_large)
        fun applyStyle(target: ImageView): Unit =
            target.run {
                setPadding(paddingsSize, paddingsSize, paddingsSize, paddingsSize)
                setBackgroundResource(R.drawable.bg_plate_secondary)
                setImageResource(R.drawable.ic_add)
            }

        applyStyle(attachment1)
        applyStyle(attachment2)
        applyStyle(attachment3)
    }
}
