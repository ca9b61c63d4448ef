/*
 * Shows a poll option's vote count and, when there are votes, a horizontal bar sized to a fraction
 * of this view's width. Every constructor inflates the same layout into this view and sets
 * horizontal, vertically centred layout. showVotes sets the count text, then either reveals the
 * bar and hands its sizing to ProgressLayoutListener after the next layout pass, or hides the bar.
 */
package com.cyvovel.ui.component.poll

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.pro.R

import unnamed.Callback3

class PollProgressView : LinearLayout {

    private var progress: Float = 0.toFloat()

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_poll_progress, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_poll_progress, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_poll_progress, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * progress is the fraction of this view's width the bar should take, passed on to
     * ProgressLayoutListener; clickAction is attached to the whole view only when votes is above
     * zero.
     */
    fun showVotes(progress : Float, votes: Int, clickAction: Callback3) {
        val tvVotes = findViewById<TextView>(ViewIds.tvVotes)

        // Formats with the default locale, so digits follow the device's locale.
        val votesStr = String.format("%d", votes)
        val spannableString = SpannableString(votesStr)

        // Underlined only when there are votes, which is also the only case where a click listener
        // is set below.
        if (votes > 0) {
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvVotes.text = spannableString
        if (votes > 0) {
            val progressLine = findViewById<View>(ViewIds.progressLine)
            progressLine.visibility = View.VISIBLE
            val votesTextView = findViewById<TextView>(ViewIds.tvVotes)
            votesTextView.setGravity(Gravity.CENTER_HORIZONTAL)
            // Width is not known until layout, so sizing waits for the next global layout; the
            // listener removes itself after one pass, so each call with votes adds one single-use
            // listener.
            viewTreeObserver.addOnGlobalLayoutListener(ProgressLayoutListener(this,progress))

            this.setOnClickListener(ClickActionListener(clickAction))
        }
        else {
            val votesTextView = findViewById<TextView>(ViewIds.tvVotes)
            // With no votes the count sits at the start and the bar is removed from layout, taking
            // no width.
            votesTextView.setGravity(Gravity.START)
            val pLine = findViewById<View>(ViewIds.progressLine)
            pLine.visibility = View.GONE
        }

    }

    fun getProgress() :Float{
        return progress
    }


}
