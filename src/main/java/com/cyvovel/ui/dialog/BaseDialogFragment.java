/*
 * Gives dialog fragments a shared CompositeDisposable that is cleared with the view and disposed
 * with the fragment, and applies a background dim when the dialog starts.
 */
package com.cyvovel.ui.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.DialogHelper;
import unnamed.ScreenUtils;

/**
 * Base dialog fragment with unsubscribing logic.
 */
public class BaseDialogFragment extends DialogFragment {

    private final float dimAmount = 0.95f;
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending work but keeps the container usable if a new view is created;
        // dispose in onDestroy also makes any later add dispose at once.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Tablets get a lighter dim of 0.75; other devices use the 0.95 field value.
            float dimAmount = (ScreenUtils.isTabletDevice()) ? 0.75f : this.dimAmount;
            DialogHelper.setDimAmount(dialog, dimAmount);
        }
    }
}
