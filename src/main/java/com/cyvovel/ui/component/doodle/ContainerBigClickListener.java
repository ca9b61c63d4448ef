/*
 * Click handler for the big-brush container: DebouncingOnClickListener drops rapid repeat taps,
 * and doClick forwards each accepted tap to containerBig on the stored DoodleSizePickerView, which
 * selects brush index 4.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContainerBigClickListener extends DebouncingOnClickListener {
    final DoodleSizePickerView_ViewBinding binding;
    final DoodleSizePickerView            view;

    ContainerBigClickListener(final DoodleSizePickerView_ViewBinding binding,
                              final DoodleSizePickerView view) {
        this.binding = binding;
        this.view    = view;
    }

    @Override
    public void doClick(final View v) {
        this.view.containerBig();
    }
}
