package com.cyvovel.ui.fragment.base;

import android.text.TextUtils;
import android.view.View;

import com.cyvovel.util.TextWatcherAdapter;

/**
 * Updates the next button's visibility after each edit of the sign-up field.
 */
class FieldTextChangedListener extends TextWatcherAdapter {

    final BaseSignUpFieldFragment fragment;

    FieldTextChangedListener(BaseSignUpFieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String s) {
        // The button is hidden only when validate accepts the text and the text is empty. Any
        // non-empty text shows it.
        fragment.btnNext.setVisibility(fragment.validate(s) && TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
