/*
 * Click handler for the medium-brush container: DebouncingOnClickListener drops rapid repeat taps,
 * and doClick forwards each accepted tap to containerMedium on the stored DoodleSizePickerView,
 * which selects brush index 3.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContainerMediumClickListener extends DebouncingOnClickListener {
    final DoodleSizePickerView_ViewBinding binding;
    final DoodleSizePickerView            view;

    ContainerMediumClickListener(final DoodleSizePickerView_ViewBinding binding,
                                 final DoodleSizePickerView view) {
        this.binding = binding;
        this.view    = view;
    }

    @Override
    public void doClick(final View v) {
        this.view.containerMedium();
    }
}
