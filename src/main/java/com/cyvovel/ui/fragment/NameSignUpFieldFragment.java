/*
 * Runs the name step of sign-up. It restricts input through LetterOrSpaceMatcher, capitalises each
 * word, and passes the trimmed name to the flow context on submit.
 */
package com.cyvovel.ui.fragment;

import android.text.InputFilter;
import android.text.InputType;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFieldFragment;

import unnamed.LetterOrSpaceMatcher;

public class NameSignUpFieldFragment extends BaseSignUpFieldFragment {

    @Override
    public InputFilter[] getInputFilters() {
        return new InputFilter[]{
                new LetterOrSpaceMatcher()
        };
    }

    @Override
    public void submit() {
        // Skipped after the fragment detaches, because flowContext is then null.
        if (flowContext != null) {
            flowContext.onNameEntered(getText());
        }
    }

    @Override
    public int getHeaderTextRes() {
        return R.string.pro_registration_text_what_name;
    }

    @Override
    public int getHintRes() {
        return R.string.pro_registration_hint_first_last_name;
    }

    /**
     * With cap-words, the keyboard starts each word with a capital letter.
     */
    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }
}
