/*
 * Finishes a tapped swatch's grow animation by moving the checked look into layout: it sets the
 * inset margins the checked state uses, resets the scale to 1 and asks for a new layout.
 */
package com.cyvovel.ui.component.colorPicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class ColorAnimationListener extends AnimatorListenerAdapter {
    final ColorAdapter adapter;
    final ColorAdapter.ColorViewHolder holder;

    ColorAnimationListener(ColorAdapter adapter, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ViewGroup.MarginLayoutParams)holder.ivColor.getLayoutParams())
            .setMargins(
                adapter.horizontalInset,
                adapter.verticalInset,
                adapter.horizontalInset,
                adapter.verticalInset
            );
        // Editing the existing layout params in place does not schedule a layout by itself, so
        // requestLayout follows.
        holder.ivColor.setScaleX(1);
        holder.ivColor.setScaleY(1);
        holder.ivColor.requestLayout();
    }
}
