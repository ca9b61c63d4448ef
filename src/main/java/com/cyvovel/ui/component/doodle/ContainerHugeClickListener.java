/*
 * Click handler for the huge-brush container: DebouncingOnClickListener drops rapid repeat taps,
 * and doClick forwards each accepted tap to containerHuge on the stored DoodleSizePickerView,
 * which selects brush index 6.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContainerHugeClickListener extends DebouncingOnClickListener {
    final DoodleSizePickerView_ViewBinding binding;
    final DoodleSizePickerView            view;

    ContainerHugeClickListener(final DoodleSizePickerView_ViewBinding binding,
                               final DoodleSizePickerView view) {
        this.binding = binding;
        this.view    = view;
    }

    @Override
    public void doClick(final View v) {
        this.view.containerHuge();
    }
}
