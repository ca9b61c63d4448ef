/*
 * Verification listener that dismisses the dialog on either outcome but tells the completion
 * listener only on success.
 */
package unnamed;

import android.app.Dialog;

final class DismissingCallback implements PhoneVerificationHelper.VerificationListener {

    final Dialog dialog;
    final PhoneVerificationHelper.CompletionListener listener;

    DismissingCallback(Dialog dialog, PhoneVerificationHelper.CompletionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        // On failure the completion listener is never called.
        dialog.dismiss();
    }

    @Override
    public void onComplete() {
        // The dialog is closed before the completion listener runs.
        dialog.dismiss();
        listener.onComplete();
    }
}
