package com.cyvovel.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the SMS code to the presenter as soon as all four digits are typed (the length the
 * server's codes have).
 */
class ConfirmationTextWatcher implements TextWatcher {

    static final int CODE_LENGTH = 4;

    final CodeConfirmationFragment fragment;

    ConfirmationTextWatcher(CodeConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == CODE_LENGTH) {
            fragment.presenter.onCodeEntered(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
