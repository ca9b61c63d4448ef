/*
 * Runs the password step of sign-up. It masks input, turns on the visibility toggle, shows a fixed
 * tip, and passes the trimmed text to the flow context.
 */
package com.cyvovel.ui.fragment;

import android.text.InputType;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFieldFragment;

public class PasswordSignUpFieldFragment extends BaseSignUpFieldFragment {

    /**
     * Without a validate override the base accepts any text, so the next button appears for any
     * non-empty password.
     */
    @Override
    public void submit() {
        if (flowContext != null) {
            flowContext.onPasswordEntered(getText());
        }
    }

    @Override
    public int getHeaderTextRes() {
        return R.string.pro_registration_text_chose_password;
    }

    @Override
    public int getHintRes() {
        return R.string.pro_registration_hint_password;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    public boolean shouldShowPasswordToggle() {
        return true;
    }

    /**
     * A non-zero tip makes the base show the tip area as soon as the step opens.
     */
    @Override
    public int getTipRes() {
        return R.string.pro_registration_tip_password;
    }
}
