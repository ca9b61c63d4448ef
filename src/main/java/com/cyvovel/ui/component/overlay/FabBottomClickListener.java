/*
 * Forwards clicks to the overlay's clickFabBottom, with ButterKnife's debouncing base class
 * dropping clicks that follow each other too quickly.
 */
package com.cyvovel.ui.component.overlay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FabBottomClickListener extends DebouncingOnClickListener {

    final OverlayMemeView_ViewBinding binding;
    final OverlayMemeView overlay;

    FabBottomClickListener(OverlayMemeView_ViewBinding binding, OverlayMemeView overlay) {
        this.binding = binding;
        this.overlay = overlay;
    }

    @Override
    public void doClick(View view) {
        this.overlay.clickFabBottom();
    }
}
