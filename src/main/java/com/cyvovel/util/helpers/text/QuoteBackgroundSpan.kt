/*
 * Replaces standard QuoteSpans with a span that fills each line's background and draws a vertical
 * stripe in the leading margin. applyQuoteSpans removes each quote span and puts a
 * QuoteBackgroundSpan over the same range with the same flags. During layout, getLeadingMargin
 * indents the quoted lines and the two draw methods paint each line.
 */
package com.cyvovel.util.helpers.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan
import android.text.style.QuoteSpan
import kotlin.jvm.JvmStatic
import unnamed.ScreenUtils

class QuoteBackgroundSpan(private val backgroundColor: Int, private val stripeColor: Int, private val stripeWidth: Float, private val gap: Float) : LeadingMarginSpan, LineBackgroundSpan {

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lnum: Int) {
        // The paint is also used for drawing text, so its color is saved here and restored after
        // the fill.
        val color = paint.color

        paint.color = backgroundColor
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)

        paint.color = color
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The indent is stripe plus gap, truncated to whole pixels. For example, 2.0 plus 2.0
        // gives 4.
        return (stripeWidth + gap).toInt()
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {

        val style = paint.style
        val color = paint.color

        paint.style = Paint.Style.FILL
        paint.color = stripeColor

        // dir is 1 or -1 by paragraph direction, so the stripe extends right from x in
        // left-to-right text and left in right-to-left text.
        canvas.drawRect(x.toFloat(), top.toFloat(), x + dir * stripeWidth, bottom.toFloat(), paint)

        // Restoring style and color keeps the fill settings from leaking into later text drawing.
        paint.style = style
        paint.color = color
    }


    companion object {

        @JvmStatic
        fun applyQuoteSpans(spanned: Spanned, quoteTextColor: Int): SpannableStringBuilder {
            // A SpannableStringBuilder input is edited in place and returned. Any other Spanned is
            // copied first.
            val stringBuilder = if (spanned is SpannableStringBuilder) spanned else SpannableStringBuilder(spanned)

            // Positions and flags are read from spanned. They match the builder in both cases,
            // since the copy keeps the original spans.
            val spans: Array<QuoteSpan> = spanned.getSpans(0, spanned.length, QuoteSpan::class.java)

            spans.forEach {
                val spanStart = spanned.getSpanStart(it)
                val spanEnd = spanned.getSpanEnd(it)
                val spanFlags = spanned.getSpanFlags(it)
                stringBuilder.removeSpan(it)

                // The background is transparent, so only the stripe shows. Stripe width and gap
                // are each 2dp converted to pixels.
                stringBuilder.setSpan(QuoteBackgroundSpan(Color.TRANSPARENT, quoteTextColor, ScreenUtils.dpToPx(2f).toFloat(), ScreenUtils.dpToPx(2f).toFloat()), spanStart, spanEnd, spanFlags)
            }

            return stringBuilder
        }
    }
}
