/*
 * Click handler for the bigger-brush container: DebouncingOnClickListener drops rapid repeat taps,
 * and doClick forwards each accepted tap to containerBigger on the stored DoodleSizePickerView,
 * which selects brush index 5.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContainerBiggerClickListener extends DebouncingOnClickListener {
    final DoodleSizePickerView_ViewBinding binding;
    final DoodleSizePickerView            view;

    ContainerBiggerClickListener(final DoodleSizePickerView_ViewBinding binding,
                                 final DoodleSizePickerView view) {
        this.binding = binding;
        this.view    = view;
    }

    @Override
    public void doClick(final View v) {
        this.view.containerBigger();
    }
}
