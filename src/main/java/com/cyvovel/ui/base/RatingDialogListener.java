/*
 * Click handler the generated binding attaches to the resetRatingDialog row. ButterKnife's
 * debouncing base filters rapid repeats, and each accepted click calls showRatingDialog to
 * re-enable the rating dialog.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RatingDialogListener extends DebouncingOnClickListener {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    RatingDialogListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.showRatingDialog();
    }
}
