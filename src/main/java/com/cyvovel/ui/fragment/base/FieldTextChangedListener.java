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
        // The button is shown only when the text is non-empty and validate accepts it.
        // Empty or invalid text hides it.
        fragment.btnNext.setVisibility(fragment.validate(s) && !TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }
}
