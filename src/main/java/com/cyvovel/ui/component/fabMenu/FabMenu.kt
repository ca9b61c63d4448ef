/*
 * Expandable floating action menu: a main button at the bottom end, with a column of labelled item
 * rows above it. setupMenu must run first. It rebuilds the rows and makes the main button's click
 * the one toggle that item clicks, touches on the open menu and toggle all go through. That toggle
 * plays a circular reveal over the whole view, dims the background, pops the rows in or hides
 * them, flips showed and tells listener.
 */
package com.cyvovel.ui.component.fabMenu

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.ScreenUtils
import unnamed.ViewStyler
import android.view.ViewAnimationUtils

class FabMenu : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * True while open; flipped only in the main button's click handler.
     */
    var showed = false
    var listener: FabMenuListener? = null

    /**
     * Item rows from the latest setupMenu call; the open and close animation acts on exactly
     * these.
     */
    val labelViews = ArrayList<View>()

    val menuItemTranslation = ScreenUtils.dpToPx(15f)
    val menuItemFabTranslation = ScreenUtils.dpToPx(20f)
    val fabSize = ScreenUtils.dpToPx(56f)

    val maxBackgroundAlpha = 175

    /**
     * Kept across setupMenu calls as the same child view.
     */
    val fab by lazy { FloatingActionButton(context) }


    data class MenuItem2(
        val iconRestId: Int,
        val label: String,
        val listener: View.OnClickListener
    )

    /**
     * Can be called again: old rows are dropped and the main button is kept. position serves both
     * as the tint colour of every button and as the value given to listener.
     */
    fun setupMenu(
        position: Int,
        fabMainIconResId: Int,
        menuItems: List<MenuItem2>
    ) {
        val btnColor = ViewStyler.resolveAttrColor(context, R.attr.oppositeTextColor)
        val btnColorStateList = ColorStateList.valueOf(btnColor)

        orientation = VERTICAL
        gravity = Gravity.END or Gravity.BOTTOM
        labelViews.clear()

        /**
         * The main button stays the last child because rows are inserted at index 0, so trimming
         * from the front down to one child clears only old rows.
         */
        while (childCount > 1) {
            removeViewAt(0)
        }

        /**
         * Its alpha is the dim level: 0 while closed, maxBackgroundAlpha (out of 255) once opened.
         */
        val alphaDrawable = ColorDrawable(Color.BLACK)
        alphaDrawable.alpha = 0
        background = alphaDrawable

        /**
         * Only on first setup; later calls reuse the button already added. Its own size: a vertical
         * LinearLayout's default width, match parent, stretched it past this view, which cut it off.
         */
        if (childCount == 0) {
            addView(fab, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        //DESIGN FAB
        fab.imageTintList = btnColorStateList
        fab.backgroundTintList = ColorStateList.valueOf(position)
        fab.setImageResource(fabMainIconResId)
        fab.setUseCompatPadding(true)

        fab.isClickable = true
        fab.setOnClickListener {
            fab.setImageResource(if (showed) fabMainIconResId else R.drawable.ic_fab_close)

            // Centre of the main button; the radius reaches the farthest corner, e.g. a 400x800
            // view with the centre at (350,750) gives hypot(350,750) ≈ 828 px.
            val x = (fab.left + fab.right) / 2
            val y = (fab.top + fab.bottom) / 2
            val startRadius: Float
            val endRadius: Float
            val radius = Math.hypot(
                Math.max(x, width - x).toDouble(),
                Math.max(y, height - y).toDouble()
            )
                .toFloat()

            // Reveal grows from the main button to the whole view, or shrinks back
            startRadius = if (showed) radius else fabSize / 2f
            endRadius = if (showed) fabSize / 2f else radius

            val anim = ViewAnimationUtils.createCircularReveal(
                this,
                x,
                y,
                startRadius,
                endRadius
            )
            anim.interpolator = DecelerateInterpolator()
            anim.duration = ScreenUtils.getWidth200().toLong()
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // With showed still false, rows become visible and pop from 80% to full size,
                    // each delayed 30 ms more than the one before (third row: 60 ms).
                    if (!showed) {
                        for (i in 0..labelViews.size - 1) {
                            val view = labelViews.get(i)
                            view.visibility = View.VISIBLE
                            view.scaleX = 0.8f
                            view.scaleY = 0.8f

                            view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(ScreenUtils.getWidth200().toLong())
                                .setInterpolator(OvershootInterpolator())
                                .setStartDelay((i * 30).toLong())
                                .start()
                        }
                    }
                }

                override fun onAnimationEnd(animator: Animator) {
                    // End comes after showed has been flipped, so false means the menu just
                    // closed: clear the dim and take the rows out of layout.
                    if (!showed) {
                        alphaDrawable.alpha = 0
                        labelViews.forEach {
                            it.visibility = View.GONE
                        }
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })

            anim.start()

            // Opening dims at once but closing clears the dim only at animation end, so the view
            // stays dark while shrinking.
            if (!showed) {
                alphaDrawable.alpha = maxBackgroundAlpha
            }

            showed = !showed

            listener?.onStateChanged(showed, position)
        }

        if (menuItems.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            menuItems.forEachIndexed { index, margin ->

                val (iconRestId, label, listener) = margin

                val view = inflater.inflate(R.layout.itm_fab_menu, this, false)

                view.findViewById<TextView>(ViewIds.tvLabel).apply {
                    text = label
                }

                // A visible row means the menu is open, so the main click closes it before the
                // item's own action runs with the tapped view.
                view.findViewById<TextView>(ViewIds.tvLabel).setOnClickListener {
                    fab.performClick()
                    listener.onClick(it)
                }

                view.findViewById<FloatingActionButton>(ViewIds.fab).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            this@FabMenu.context,
                            iconRestId
                        )
                    )
                    backgroundTintList = ColorStateList.valueOf(position)
                }

                view.findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener {
                    fab.performClick()
                    listener.onClick(it)
                }

                labelViews.add(view)

                // Rows start shifted down 20 dp plus 15 dp per index: index 0 by 20 dp, index 2 by
                // 50 dp.
                view.translationY = (menuItemTranslation * index + menuItemFabTranslation).toFloat()
                view.visibility = GONE

                addView(view, 0)
            }
        }

        // While the menu is open, any touch on it closes the menu
        setOnTouchListener { v, event ->
            if (showed) {
                // The first event of a touch closes the menu and sets showed false, so the rest of
                // that gesture reaches onTouchEvent.
                fab.performClick()
            } else {
                v.onTouchEvent(event)
            }
        }
    }

    /**
     * Only ever closes: an open menu is closed through the main click, then the main button is
     * shown whether or not it was hidden.
     */
    fun toggle() {
        if (showed) {
            fab.performClick()
        }
        fab.show()
    }

    fun hide() {
        fab.hide()
    }
}
