/*
 * A horizontal RecyclerView that builds its own ColorAdapter, item decoration and item animator
 * when constructed, then passes colors, listener and selection through to the adapter. Colors must
 * be set before setSelectedPosition, since selection indexes into the adapter's items; the view
 * then scrolls to the chosen swatch.
 */
package com.cyvovel.ui.component.colorPicker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cyvovel.model.base.Checkable;

import java.util.List;

import unnamed.AnimateChangesItemAnimator;

public class ColorPickerView extends RecyclerView {
    protected ColorAdapter adapter;

    public ColorPickerView(Context context) {
        super(context);
        initView(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        adapter = new ColorAdapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter creates the decoration so it reads the same gaps and item list.
        addItemDecoration(adapter.createItemDecoration());
        setAdapter(adapter);
        setItemAnimator(new AnimateChangesItemAnimator());
        // With clipping off, a swatch scaled up by the selection animation can draw past its own
        // bounds.
        setClipChildren(false);
    }

    public void setColors(List<Checkable<ColorItem>> items) {
        adapter.setColors(items);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        adapter.setOnColorSelectListener(listener);
    }

    public void setSelectedPosition(int position) {
        adapter.selectPosition(position);
        scrollToPosition(position);
    }

    public interface OnColorSelectListener {
        void onColorSelected(ColorItem item);
    }

}
