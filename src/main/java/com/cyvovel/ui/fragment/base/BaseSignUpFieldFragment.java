/*
 * Shared base for single-field sign-up steps. onCreateView inflates the layout and lets
 * ButterKnife fill the view fields. onActivityCreated then configures those fields through hooks
 * that each subclass supplies or overrides. The next button starts hidden, and a text listener
 * shows it only for non-empty text that validate accepts. Both the button and the keyboard's done
 * action call submit.
 */
package com.cyvovel.ui.fragment.base;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

import unnamed.ScreenUtils;

public abstract class BaseSignUpFieldFragment extends BaseSignUpFragment {

    protected TextView headerText;

    protected EditText textField;

    protected View tipContainer;

    protected TextInputLayout textInputLayout;

    protected TextView tvTip;

    protected ImageView ivTip;

    protected Button btnNext;

    /**
     * Trimmed, so leading and trailing spaces never reach submit.
     */
    public String getText() {
        return textField.getText().toString().trim();
    }

    /**
     * Called by the next button's click listener from the view binding.
     */
    public void btnNext() {
        submit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        headerText.setText(getHeaderTextRes());

        final int tipRes = getTipRes();
        // A tip resource of 0 means no tip, and the tip area is hidden.
        if (tipRes != 0) {
            tipContainer.setVisibility(View.VISIBLE);
            tvTip.setText(tipRes);
        } else {
            tipContainer.setVisibility(View.GONE);
        }

        textField.setHint(getHintRes());
        textField.setInputType(getInputType());

        textField.addTextChangedListener(new FieldTextChangedListener(BaseSignUpFieldFragment.this));

        // The done action submits without checking validate. Other actions return false and get
        // the default handling.
        textField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });

        textInputLayout.setPasswordVisibilityToggleEnabled(shouldShowPasswordToggle());

        ScreenUtils.INSTANCE.showKeyboard(textField);

        InputFilter[] filters = getInputFilters();
        // A null result keeps the field's existing filters.
        if (filters != null) {
            textField.setFilters(filters);
        }

        // Stays hidden until the text listener sees valid, non-empty text.
        btnNext.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        // Must run before onActivityCreated reads the bound view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getHeaderTextRes();

    public abstract int getHintRes();

    public abstract int getInputType();

    public InputFilter[] getInputFilters() {
        return null;
    }

    public abstract void submit();

    /**
     * The default accepts any text, so only an empty field hides the button.
     */
    public boolean validate(String s) {
        return true;
    }

    public boolean shouldShowPasswordToggle() {
        return false;
    }

    public int getTipRes() {
        return 0;
    }
}
