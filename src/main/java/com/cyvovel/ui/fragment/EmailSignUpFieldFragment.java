/*
 * Runs the email step of sign-up and hands the trimmed text to the flow context as either a plain
 * email or a company email. showAlreadyPartOfTeamTip puts the step into a red error-tip mode.
 * validate runs on every text change and clears that mode again.
 */
package com.cyvovel.ui.fragment;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFieldFragment;
import com.cyvovel.util.Validators;

public class EmailSignUpFieldFragment extends BaseSignUpFieldFragment {

    /**
     * True only from showAlreadyPartOfTeamTip until the next text change, and it decides which
     * flow callback submit uses.
     */
    boolean alreadyPartOfTeam = false;

    @Override
    public InputFilter[] getInputFilters() {
        // Caps the typed address at 50 characters.
        return new InputFilter[]{
                new InputFilter.LengthFilter(50)
        };
    }

    @Override
    public void submit() {
        // When the tip is shown, the same text goes to onCompanyEmailEntered instead. Either call
        // is skipped after detach, when flowContext is null.
        if (!alreadyPartOfTeam) {
            if (flowContext != null) {
                flowContext.onEmailEntered(getText());
            }
        } else {
            if (flowContext != null) {
                flowContext.onCompanyEmailEntered(getText());
            }
        }
    }

    public void showAlreadyPartOfTeamTip() {
        tipContainer.setVisibility(View.VISIBLE);
        final int color = android.support.v4.content.ContextCompat.getColor(getContext(), R.color.app_red);
        ivTip.setImageResource(R.drawable.ic_error_outline);
        ivTip.setColorFilter(color);
        tvTip.setText(R.string.pro_signup_already_part_of_team);
        tvTip.setTextColor(color);
        btnNext.setText(R.string.pro_signup_go_to_login);
        alreadyPartOfTeam = true;
    }

    @Override
    public boolean validate(String text) {
        // Any edit after the error tip resets the flag, the button label and the tip, so changing
        // the address goes back to the plain email path.
        alreadyPartOfTeam = false;
        btnNext.setText(R.string.common_continue);
        tipContainer.setVisibility(View.GONE);
        return Validators.INSTANCE.isValidEmail(text);
    }

    @Override
    public int getHeaderTextRes() {
        return R.string.pro_registration_text_what_company_email;
    }

    @Override
    public int getHintRes() {
        return R.string.pro_registration_hint_email;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
