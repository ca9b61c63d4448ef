/*
 * Plain dialog with one text field, an OK button and a cancel button; OK passes the trimmed text
 * to the listener when it passes the optional validator. The soft keyboard opens with the dialog.
 */
package com.cyvovel.ui.dialog;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.DialogHelper;

public class InputDialog extends Dialog {

    public interface InputValidator {
        boolean validate(String value);
    }

    public interface InputListener {
        void onSubmit(String value);
    }

    public InputDialog(final BaseActivity activity, final InputListener listener, final InputValidator validator, final CharSequence errorText, int hintId) {
        super(activity);

        setContentView(R.layout.dialog_input);

        DialogHelper.fitDialog(this);

        final EditText editText = (EditText) findViewById(R.id.newEmail);
        editText.setHint(hintId);

        Button okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> {
            // Leading and trailing spaces are trimmed before both validation and submission.
            String value = editText.getText().toString().trim();

            // A null validator accepts any value, including an empty string.
            if (validator == null || validator.validate(value)) {
                listener.onSubmit(value);
                dismiss();
                activity.hideKeyboard2();
            } else {
                // On a failed check the dialog stays open and the error text is shown on the
                // field.
                editText.setError(errorText);
            }
        });

        findViewById(R.id.cancelButton).setOnClickListener(v -> {
            activity.hideKeyboard2();
            dismiss();
        });

        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

}
