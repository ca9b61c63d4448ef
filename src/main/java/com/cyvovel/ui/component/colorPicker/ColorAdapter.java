/*
 * Backs a horizontal row of color swatches, each a Checkable ColorItem, and tracks one selected
 * index. Selection changes come from selectPosition or a swatch click: both uncheck the old item,
 * check the new one, store the index and, when a listener exists, pass it the ColorItem with
 * position written in. Checked swatches show a tick and use the smaller inset margins. A click
 * also scales the tapped swatch up, and ColorAnimationListener then applies the inset margins;
 * ColorItemDecoration reads the gaps and the item list.
 */
package com.cyvovel.ui.component.colorPicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.ButterKnife;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ScreenUtils;

class ColorAdapter extends HeaderFooterAdapter {
    List<Checkable<ColorItem>> items = new ArrayList<>();
    /**
     * Checked swatches use the smaller insets, unchecked ones the full gaps; these are
     * package-visible for the decoration and the animation listener.
     */
    int horizontalGap;
    int verticalInset;
    int horizontalInset;
    private LayoutInflater inflater;
    private ColorPickerView.OnColorSelectListener listener ;
    /**
     * Starts at 0; setColors moves it to the first checked item and leaves it unchanged when none
     * is checked.
     */
    private int selectedPosition = 0;
    private int verticalGap;

    ColorAdapter(Context context){
        inflater = LayoutInflater.from(context);
        verticalGap = context.getResources().getDimensionPixelSize(R.dimen.dimen_above);
        horizontalGap = context.getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        // Example: a 16 px vertical gap gives a 12 px vertical inset, and a 16 px horizontal gap
        // gives an 8 px horizontal inset.
        verticalInset = (int) (verticalGap * .75f);
        horizontalInset = horizontalGap/2;
    }


    @Override
    public int getDataItemCount() {
        return items.size();
    }

    public void selectPosition(int selectedPosition) {
        // The old index is unchecked before the new one is checked, so passing the current index
        // leaves it checked; both rows are then redrawn.
        items.get(this.selectedPosition).checked = false;
        items.get(selectedPosition).checked = true;
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(selectedPosition);
        this.selectedPosition = selectedPosition;
        if(listener != null){
            ColorItem colorItem = items.get(selectedPosition).data;
            // The position is written into the shared ColorItem just before the callback so the
            // listener can read where it sits.
            colorItem.position = selectedPosition;
            listener.onColorSelected(colorItem);
        }
    }

    RecyclerView.ItemDecoration createItemDecoration(){
        return new ColorItemDecoration(this);
    }

    public void setColors(List<Checkable<ColorItem>> items){
        this.items = items;
        // The first checked item becomes the tracked selection; any later checked items keep their
        // flag.
        for(int i = 0 ; i < items.size() ; i++){
            if(items.get(i).checked){
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(inflater.inflate(R.layout.itm_color_picker, parent, false));
    }


    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checkable<ColorItem> listItem = items.get(position);
        ColorItem data = listItem.data;
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Each bind replaces the listener, which captures this row's item and the position it was
        // bound at.
        colorViewHolder.ivColor.setOnClickListener(v-> {
            listItem.checked = true;
            if(listener != null){
                data.position = position;
                listener.onColorSelected(data);
            }
            // Only the previously selected row is notified; the tapped row gets its tick and
            // growth from the code below instead of a rebind.
            items.get(selectedPosition).checked = false;
            items.get(position).checked = true;
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            // Example: a 40 px wide swatch with an 8 px inset targets 56 px, a scale of 1.4, so it
            // grows by twice the inset.
            int targetWidth =  colorViewHolder.ivColor.getWidth() + (2 * horizontalInset);
            int currentWidth = colorViewHolder.ivColor.getWidth();
            float scale = (float) targetWidth / currentWidth;
            colorViewHolder.ivColor.setImageResource(R.drawable.ic_accept);
            colorViewHolder.ivColor.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(new OvershootInterpolator(5f))
                .withLayer()
                .setDuration(ScreenUtils.INSTANCE.getWidth200())
                .setListener(new ColorAnimationListener(this, colorViewHolder))
                .start();
        });
        ((GradientDrawable)colorViewHolder.ivColor.getBackground()).setColor(data.color);
        // Rows are recycled, so the image and margins are set in both the checked and unchecked
        // cases on every bind.
        colorViewHolder.ivColor.setImageResource(listItem.checked ? R.drawable.ic_accept : android.R.color.transparent);
        // Example with 16 px gaps: a checked swatch gets 8 px side and 12 px top and bottom
        // margins, an unchecked one 16 px all round.
        if(listItem.checked){
            ((ViewGroup.MarginLayoutParams)colorViewHolder.ivColor.getLayoutParams())
                .setMargins(horizontalInset,verticalInset,horizontalInset,verticalInset);
        }
        else{
            ((ViewGroup.MarginLayoutParams)colorViewHolder.ivColor.getLayoutParams())
                .setMargins(horizontalGap,verticalGap,horizontalGap,verticalGap);
        }
    }

    void setOnColorSelectListener(ColorPickerView.OnColorSelectListener listener) {
        this.listener= listener;
    }

    /**
     * ivColor is filled by the generated binding during ButterKnife.bind.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder{
        ColorImageView ivColor;

        ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
