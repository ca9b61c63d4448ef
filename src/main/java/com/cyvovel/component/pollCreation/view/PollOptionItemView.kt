/*
 * A vertical row for one poll option, inflated from view_poll_creation_option_item. Binding is
 * deferred with post through OptionBindRunnable, which sets the text, adds etAnswerListener and
 * calls setImage. Typing triggers debounce on delayEtActionHandler, and the handler's task sends
 * the trimmed text to the listener. setImage either shows the image, scaled to fit within
 * maxImageSize, with a close button beside it, or shows the pick button. Picking, removing and
 * text submission all go through the listener.
 */
package com.cyvovel.component.pollCreation.view

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.model.entity.NewPollOption
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.util.DebouncedHandler
import com.cyvovel.util.SimpleTextWatcher
import kotlinx.android.synthetic.main.view_poll_creation_option_item.view.*

class PollOptionItemView(context: Context, pollOption: NewPollOption, val listener: OptionItemListener) : LinearLayout(context) {

    interface OptionItemListener {
        fun onImagePickClicked()
        fun onImageRemoveClicked()
        fun onAnswerTextSubmitted(text: String)
    }

    // lazy takes the factory directly because each factory is a Function0.
    private val btnCloseSize: Int by lazy(BtnCloseSizeFactory(context))
    private val btnCloseStartOffset: Int by lazy(BtnCloseOffsetFactory)
    private val maxImageSize: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_polls_option_image_max_size) }
    // Created on first access, which happens on the first text change. Its task reads this view's
    // answer field.
    val delayEtActionHandler: DebouncedHandler by lazy(DelayQueueHandlerFactory(this))
    val etAnswerListener: SimpleTextWatcher by lazy { EtAnswerTextWatcher(this) }

    init {
        orientation = LinearLayout.VERTICAL
        // Passing `this` as the root attaches the inflated children to this row, so the synthetic
        // view properties used below resolve.
        inflate(context, R.layout.view_poll_creation_option_item, this)
        pickImage.setOnClickListener(OptionImageClickListener(this))
        // set up close button size
        btnClose.layoutParams.width = btnCloseSize
        btnClose.layoutParams.height = btnCloseSize
        btnClose.setOnClickListener(OptionRemoveClickListener(this))

        // Binding runs later from the message queue, not inside the constructor.
        post(OptionBindRunnable(this, context, pollOption))
    }

    fun setImage(image: Pair<String?, Point?>) {
        val path = image.first
        val size = image.second
        // The image is shown only when both the path and the size are present. Otherwise the pick
        // button shows.
        if (path != null && size != null) {
            // image is present, show it
            imageContainer.visibility = View.VISIBLE
            btnClose.visibility = View.VISIBLE
            pickImage.visibility = View.GONE
            // calculate size
            var calcWidth: Int
            var calcHeight: Int

            // This is height divided by width. For example, with a maximum of 200 px, a 200×400
            // image gives ratio 2 and a size of 100×200. A 400×200 image gives ratio 0.5 and a
            // size of 200×100. A width of 0 gives an infinite ratio and a calculated width of 0.
            val aspectRatio: Float = size.y.toFloat() / size.x.toFloat()
            if (aspectRatio > 1) {
                calcHeight = maxImageSize
                calcWidth = (maxImageSize / aspectRatio).toInt()
            } else {
                // width shall be max size
                calcWidth = maxImageSize
                calcHeight = (maxImageSize * aspectRatio).toInt()
            }
            imageContainer.layoutParams.height = calcHeight
            imageContainer.layoutParams.width = calcWidth
            btnClose.layoutParams = (btnClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The close button starts one offset past the image's right edge.
                marginStart = btnCloseStartOffset + calcWidth
                // Centers the button vertically: (row height − image height − button size) / 2.
                topMargin = (this@PollOptionItemView.height - calcHeight - btnCloseSize) / 2
            }

            // The image is loaded at the calculated size, so it matches the container.
            ImageLoader.loadSizedPlaceholder(context, path, imageContainer, Point(calcWidth, calcHeight))
        } else {
            imageContainer.visibility = View.GONE
            btnClose.visibility = View.GONE
            pickImage.visibility = View.VISIBLE
        }
    }
}
